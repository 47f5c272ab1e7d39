/*
 * Sets the view model factory field on a ConversationListFragment by pulling one ViewModelFactory
 * from the stored provider each time injectMembers runs.
 */
package com.solvinia.chat.ui.conversationslist.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.solvinia.chat.base.ViewModelFactory;

public final class ConversationListFragment_MembersInjector implements MembersInjector<ConversationListFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ConversationListFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ConversationListFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ConversationListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ConversationListFragment instance) {
    // Each call does a fresh get(), so every injected fragment receives whatever the provider
    // hands out at that moment. The provider's own binding decides whether that is one shared
    // factory.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ConversationListFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
