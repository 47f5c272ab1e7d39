/*
 * Offers one static hook that writes a ViewModelFactory2 straight into an InviteFragment's
 * viewModelFactory field, replacing any earlier value.
 */
package app.di.injection;

import L4.b_2;

import app.common.resource.ViewModelFactory2;

public abstract class FragmentMembersInjector implements b_2 {
  public static void injectRoute(InviteFragment instance, ViewModelFactory2 viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
