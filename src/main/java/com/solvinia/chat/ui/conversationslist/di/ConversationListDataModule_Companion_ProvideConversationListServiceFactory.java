package com.solvinia.chat.ui.conversationslist.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvinia.chat.ui.conversationslist.data.ConversationListService;

import retrofit2.Retrofit;

public final class ConversationListDataModule_Companion_ProvideConversationListServiceFactory implements Factory {
  private final Provider dependencyProvider;

  public ConversationListDataModule_Companion_ProvideConversationListServiceFactory(
      Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public ConversationListService get() {
    // The cast assumes dependencyProvider yields an Retrofit; a different binding fails at runtime, not
    // at compile time.
    return provideConversationListService((Retrofit) dependencyProvider.get());
  }

  public static ConversationListDataModule_Companion_ProvideConversationListServiceFactory create(
      Provider dependencyProvider) {
    return new ConversationListDataModule_Companion_ProvideConversationListServiceFactory(dependencyProvider);
  }

  public static ConversationListService provideConversationListService(Retrofit dependency) {
    // The result is passed through Preconditions.e before the cast to ConversationListService.
    return (ConversationListService) Preconditions.checkNotNullFromProvides(ConversationListDataModule.Companion.provideConversationListService(dependency));
  }
}
