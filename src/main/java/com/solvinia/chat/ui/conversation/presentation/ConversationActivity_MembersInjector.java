/*
 * Sets the viewModelFactory field of a ConversationActivity after the activity exists. The untyped
 * injectMembers casts the instance and forwards it to the typed overload. That overload takes a
 * ViewModelFactory from the provider and writes it through the static injectViewModelFactory.
 */
package com.solvinia.chat.ui.conversation.presentation;

import javax.inject.Provider;

import dagger.MembersInjector;

import com.solvinia.chat.base.ViewModelFactory;

public final class ConversationActivity_MembersInjector implements MembersInjector {
  private final Provider viewModelFactoryProvider;

  public ConversationActivity_MembersInjector(Provider viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Passing any object that is not a ConversationActivity throws ClassCastException here.
    injectMembers((ConversationActivity) instance);
  }

  public void injectMembers(ConversationActivity instance) {
    injectViewModelFactory(instance, (ViewModelFactory) viewModelFactoryProvider.get());
  }

  public static MembersInjector create(
      Provider viewModelFactoryProvider) {
    return new ConversationActivity_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(ConversationActivity instance,
      ViewModelFactory viewModelFactory) {
    // The field is assigned directly, so it cannot be private in ConversationActivity. The
    // provider is read again on every injection.
    instance.viewModelFactory = viewModelFactory;
  }
}
