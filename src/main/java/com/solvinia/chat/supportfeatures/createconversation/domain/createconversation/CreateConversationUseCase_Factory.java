/*
 * Builds CreateConversationUseCase objects for Dagger. get() reads the stored repository provider
 * on every call, casts the result and passes it to newInstance, which calls the constructor
 * directly. Nothing is cached, so each get() yields a new use case. create() only wraps a provider
 * in a new factory.
 */
package com.solvinia.chat.supportfeatures.createconversation.domain.createconversation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.supportfeatures.createconversation.data.CreateConversationRepository;

public final class CreateConversationUseCase_Factory implements Factory {
  private final Provider repositoryProvider;

  public CreateConversationUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CreateConversationUseCase get() {
    // The cast fails at runtime if the provider yields anything other than a
    // CreateConversationRepository.
    return newInstance((CreateConversationRepository) repositoryProvider.get());
  }

  public static CreateConversationUseCase_Factory create(Provider repositoryProvider) {
    return new CreateConversationUseCase_Factory(repositoryProvider);
  }

  public static CreateConversationUseCase newInstance(
      CreateConversationRepository repository) {
    return new CreateConversationUseCase(repository);
  }
}
