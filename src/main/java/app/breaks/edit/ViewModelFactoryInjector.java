/*
 * Sets CustomBreakFragment's viewModelFactory field and must run before the fragment reads that
 * field.
 */
package app.breaks.edit;

import L4.b_2;

import androidx.lifecycle.W_2;

public abstract class ViewModelFactoryInjector implements b_2 {
  public static void injectViewModelFactory(
      CustomBreakFragment instance, W_2.b_2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
