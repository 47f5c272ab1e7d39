/*
 * Assigns a ViewModelFactory2 to DepartmentFilterSheet's viewModelFactory field, replacing any
 * previous value.
 */
package sheet;

import L4.b_2;

import app.common.resource.ViewModelFactory2;

public abstract class FragmentInjector implements b_2 {
  public static void injectFactory(DepartmentFilterSheet instance, ViewModelFactory2 factory) {
    instance.viewModelFactory = factory;
  }
}
