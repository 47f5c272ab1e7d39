/*
 * Writes an AppViewModelFactory into DashboardFragment's viewModelFactory field, replacing any
 * earlier value.
 */
package app.dashboard;

import dagger.MembersInjector;

import app.common.resource.AppViewModelFactory;

public abstract class PresenterInjector implements MembersInjector<DashboardFragment> {
  public static void injectFactory(DashboardFragment instance, AppViewModelFactory factory) {
    instance.viewModelFactory = factory;
  }
}
