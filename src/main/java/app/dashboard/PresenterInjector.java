package app.dashboard;

import L4.b_2;

import app.common.resource.ViewModelFactory2;

/**
 * Field injection for DashboardFragment; the field must stay assignable from here.
 */
public abstract class PresenterInjector implements b_2 {
  public static void injectFactory(DashboardFragment instance, ViewModelFactory2 factory) {
    instance.viewModelFactory = factory;
  }
}
