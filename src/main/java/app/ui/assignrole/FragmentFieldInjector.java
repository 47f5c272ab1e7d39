/*
 * Static setter that stores a view-model factory in an AssignRoleFragment's viewModelFactory
 * field.
 */
package app.ui.assignrole;

import L4.b_2;

import androidx.lifecycle.W_2;

public abstract class FragmentFieldInjector implements b_2 {

  public static void injectViewModelCallback(AssignRoleFragment instance, W_2.b_2 viewModelFactory) { instance.viewModelFactory = viewModelFactory;

  }
}
