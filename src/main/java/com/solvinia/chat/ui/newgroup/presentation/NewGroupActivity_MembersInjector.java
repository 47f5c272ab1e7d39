/*
 * Fills the viewModelFactory field of a NewGroupActivity. injectMembers pulls a ViewModelFactory
 * from the held provider and delegates to the static setter.
 */
package com.solvinia.chat.ui.newgroup.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.solvinia.chat.base.ViewModelFactory;

public final class NewGroupActivity_MembersInjector implements MembersInjector<NewGroupActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NewGroupActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewGroupActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NewGroupActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewGroupActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * A caller that already holds a factory can use this static setter without a provider. It writes
   * the field directly, so that field cannot be private.
   */
  public static void injectViewModelFactory(NewGroupActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
