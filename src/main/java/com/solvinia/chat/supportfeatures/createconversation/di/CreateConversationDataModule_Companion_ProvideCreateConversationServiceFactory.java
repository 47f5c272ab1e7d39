package com.solvinia.chat.supportfeatures.createconversation.di;

import E5.a_2;

import O4.d_2;
import O4.h_2;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationService;

import i7.L_2;

public final class CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory implements d_2 {
  private final a_2 dependencyProvider;

  public CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory(
      a_2 dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CreateConversationService get() {
    // The provider is read on every call, so each get() builds a new service; the cast fails at
    // runtime if the provider yields anything but L_2.
    return provideCreateConversationService((L_2) dependencyProvider.get());
  }

  public static CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory create(
      a_2 dependencyProvider) {
    return new CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory(dependencyProvider);
  }

  public static CreateConversationService provideCreateConversationService(L_2 dependency) {
    // The module result is passed through h_2.e before being returned, and the cast assumes that
    // call hands back the same service type.
    return (CreateConversationService) h_2.e(CreateConversationDataModule.Companion.provideCreateConversationService(dependency));
  }
}
