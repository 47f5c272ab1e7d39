package com.solvinia.chat.ui.conversation.presentation;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.ui.conversation.domain.ConversationRepository;
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase;

public final class ConversationViewModel_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 networkStatusUseCaseProvider;

  public ConversationViewModel_Factory(a_2 repositoryProvider,
      a_2 networkStatusUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkStatusUseCaseProvider = networkStatusUseCaseProvider;
  }

  @Override
  public ConversationViewModel get() {
    // Repository and network-status use case are fetched fresh on each get(), in that order,
    // matching the constructor.
    return newInstance((ConversationRepository) repositoryProvider.get(), (ObserveNetworkStatusUseCase) networkStatusUseCaseProvider.get());
  }

  public static ConversationViewModel_Factory create(a_2 repositoryProvider,
      a_2 networkStatusUseCaseProvider) {
    return new ConversationViewModel_Factory(repositoryProvider, networkStatusUseCaseProvider);
  }

  /**
   * Static path for building the view model directly from its two dependencies.
   */
  public static ConversationViewModel newInstance(ConversationRepository repository,
      ObserveNetworkStatusUseCase networkStatusUseCase) {
    return new ConversationViewModel(repository, networkStatusUseCase);
  }
}
