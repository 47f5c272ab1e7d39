/*
 * Assigns a ViewModelFactory to a NewMessageActivity. injectMembers resolves one from the stored
 * provider and passes it to the static injectViewModelFactory.
 */
package com.solvinia.chat.ui.newmessage.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.solvinia.chat.base.ViewModelFactory;

public final class NewMessageActivity_MembersInjector implements MembersInjector<NewMessageActivity> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public NewMessageActivity_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<NewMessageActivity> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new NewMessageActivity_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(NewMessageActivity instance) {
    // Resolving on each call means the activity gets the factory available at injection time, not
    // the one available when the injector was created. A provider that throws leaves the field
    // unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(NewMessageActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
