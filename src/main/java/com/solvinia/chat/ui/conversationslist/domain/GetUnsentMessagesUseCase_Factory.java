package com.solvinia.chat.ui.conversationslist.domain;

import E5.a_2;

import O4.d_2;

public final class GetUnsentMessagesUseCase_Factory implements d_2 {
  private final a_2 repositoryProvider;

  public GetUnsentMessagesUseCase_Factory(a_2 repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public GetUnsentMessagesUseCase get() {
    // A new use case is built per call; the cast assumes the provider yields a
    // ConversationListRepository.
    return newInstance((ConversationListRepository) repositoryProvider.get());
  }

  public static GetUnsentMessagesUseCase_Factory create(a_2 repositoryProvider) {
    return new GetUnsentMessagesUseCase_Factory(repositoryProvider);
  }

  public static GetUnsentMessagesUseCase newInstance(ConversationListRepository repository) {
    return new GetUnsentMessagesUseCase(repository);
  }
}
