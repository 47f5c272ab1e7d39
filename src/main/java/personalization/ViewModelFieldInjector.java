/*
 * Static setter that stores a view-model factory in a PersonalizationFragment's viewModelFactory
 * field.
 */
package personalization;

import L4.b_2;

import androidx.lifecycle.W_2;

public abstract class ViewModelFieldInjector implements b_2 {

  public static void injectViewModelFactory(PersonalizationFragment instance, W_2.b_2 viewModelFactory) { instance.viewModelFactory = viewModelFactory;

  }
}
