/*
 * Supplies GetUnsentMessagesUseCase objects. get() pulls a ConversationListRepository from the
 * provider on every call and passes it to newInstance, which runs the constructor. Each call gives
 * a new use case, and the cast throws if the provider yields another type.
 */
package com.solvinia.chat.ui.conversationslist.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GetUnsentMessagesUseCase_Factory implements Factory {
  private final Provider repositoryProvider;

  public GetUnsentMessagesUseCase_Factory(Provider repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUnsentMessagesUseCase get() {
    return newInstance((ConversationListRepository) repositoryProvider.get());
  }

  public static GetUnsentMessagesUseCase_Factory create(Provider repositoryProvider) {
    return new GetUnsentMessagesUseCase_Factory(repositoryProvider);
  }

  public static GetUnsentMessagesUseCase newInstance(ConversationListRepository repository) {
    return new GetUnsentMessagesUseCase(repository);
  }
}
