package app.dorvano;

import L4.b_2;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the factory on AddDorvaNoFragment after the fragment exists, because field injection
 * cannot happen through its constructor.
 */
public abstract class ViewModelFactoryInjector implements b_2<AddDorvaNoFragment> {
  public static void inject(AddDorvaNoFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
