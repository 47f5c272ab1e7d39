/*
 * Creates ConversationViewModel objects from a conversation repository provider and a
 * network-status use case provider. get() reads both providers on every call, casts the results
 * and passes them to newInstance, which calls the constructor. The factory holds no instance of
 * its own, so each get() returns a new view model whose dependencies depend on each provider's
 * scope.
 */
package com.solvinia.chat.ui.conversation.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.ui.conversation.domain.ConversationRepository;
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase;

public final class ConversationViewModel_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider networkStatusUseCaseProvider;

  public ConversationViewModel_Factory(Provider repositoryProvider,
      Provider networkStatusUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkStatusUseCaseProvider = networkStatusUseCaseProvider;
  }

  @Override
  public ConversationViewModel get() {
    // The repository is fetched before the network-status use case. Either cast throws if its
    // provider is bound to an unexpected type.
    return newInstance((ConversationRepository) repositoryProvider.get(), (ObserveNetworkStatusUseCase) networkStatusUseCaseProvider.get());
  }

  public static ConversationViewModel_Factory create(Provider repositoryProvider,
      Provider networkStatusUseCaseProvider) {
    return new ConversationViewModel_Factory(repositoryProvider, networkStatusUseCaseProvider);
  }

  public static ConversationViewModel newInstance(ConversationRepository repository,
      ObserveNetworkStatusUseCase networkStatusUseCase) {
    return new ConversationViewModel(repository, networkStatusUseCase);
  }
}
