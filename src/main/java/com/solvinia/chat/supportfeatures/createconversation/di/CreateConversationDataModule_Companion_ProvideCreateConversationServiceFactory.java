package com.solvinia.chat.supportfeatures.createconversation.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationService;

import retrofit2.Retrofit;

public final class CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory implements Factory {
  private final Provider dependencyProvider;

  public CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory(
      Provider dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public CreateConversationService get() {
    // The provider is read on every call, so each get() builds a new service; the cast fails at
    // runtime if the provider yields anything but Retrofit.
    return provideCreateConversationService((Retrofit) dependencyProvider.get());
  }

  public static CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory create(
      Provider dependencyProvider) {
    return new CreateConversationDataModule_Companion_ProvideCreateConversationServiceFactory(dependencyProvider);
  }

  public static CreateConversationService provideCreateConversationService(Retrofit dependency) {
    // The module result is passed through Preconditions.e before being returned, and the cast assumes that
    // call hands back the same service type.
    return (CreateConversationService) Preconditions.checkNotNullFromProvides(CreateConversationDataModule.Companion.provideCreateConversationService(dependency));
  }
}
