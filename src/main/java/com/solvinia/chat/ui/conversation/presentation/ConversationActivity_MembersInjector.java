package com.solvinia.chat.ui.conversation.presentation;

import E5.a_2;

import L4.b_2;

import com.solvinia.chat.base.ViewModelFactory;

public final class ConversationActivity_MembersInjector implements b_2 {
  private final a_2 viewModelFactoryProvider;

  public ConversationActivity_MembersInjector(a_2 viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Untyped entry point; the cast throws if the instance is not a ConversationActivity.
    injectMembers((ConversationActivity) instance);
  }

  public void injectMembers(ConversationActivity instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static b_2 create(
      a_2 viewModelFactoryProvider) {
    return new ConversationActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ConversationActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes straight into the field, so viewModelFactory must stay non-private and visible to
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
