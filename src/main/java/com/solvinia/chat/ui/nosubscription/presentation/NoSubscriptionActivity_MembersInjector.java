/*
 * Puts the view model factory on a NoSubscriptionActivity. injectMembers asks the provider for a
 * factory and hands it to injectViewModelFactory, which assigns the activity's field directly, so
 * that field must stay visible to this package.
 */
package com.solvinia.chat.ui.nosubscription.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.solvinia.chat.base.ViewModelFactory;

/**
 * Sets the view model factory on a NoSubscriptionActivity, in the form Dagger generates.
 */
public final class NoSubscriptionActivity_MembersInjector implements MembersInjector<NoSubscriptionActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NoSubscriptionActivity_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NoSubscriptionActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NoSubscriptionActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NoSubscriptionActivity instance) {
    // The provider is asked on every call, so each activity gets whatever instance the provider's
    // binding yields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NoSubscriptionActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
