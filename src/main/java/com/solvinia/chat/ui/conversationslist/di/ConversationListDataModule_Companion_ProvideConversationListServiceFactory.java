package com.solvinia.chat.ui.conversationslist.di;

import E5.a_2;

import O4.d_2;
import O4.h_2;

import com.solvinia.chat.ui.conversationslist.data.ConversationListService;

import i7.L_2;

public final class ConversationListDataModule_Companion_ProvideConversationListServiceFactory implements d_2 {
  private final a_2 dependencyProvider;

  public ConversationListDataModule_Companion_ProvideConversationListServiceFactory(
      a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConversationListService get() {
    // The cast assumes dependencyProvider yields an L_2; a different binding fails at runtime, not
    // at compile time.
    return provideConversationListService((L_2) dependencyProvider.get());
  }

  public static ConversationListDataModule_Companion_ProvideConversationListServiceFactory create(
      a_2 dependencyProvider) {
    return new ConversationListDataModule_Companion_ProvideConversationListServiceFactory(dependencyProvider);
  }

  public static ConversationListService provideConversationListService(L_2 dependency) {
    // The result is passed through h_2.e before the cast to ConversationListService.
    return (ConversationListService) h_2.e(ConversationListDataModule.Companion.provideConversationListService(dependency));
  }
}
