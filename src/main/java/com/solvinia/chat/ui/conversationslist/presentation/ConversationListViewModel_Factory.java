/*
 * Builds ConversationListViewModel objects from four dependencies: a repository, a network-status
 * use case, and two use cases for conversations and unsent messages. create() only wraps the
 * providers, so nothing is resolved until get() runs. get() then pulls each dependency from its
 * provider and hands them to newInstance, which calls the constructor in a fixed argument order.
 */
package com.solvinia.chat.ui.conversationslist.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.ui.conversationslist.domain.ConversationListRepository;
import com.solvinia.chat.ui.conversationslist.domain.GetConversationsUseCase;
import com.solvinia.chat.ui.conversationslist.domain.GetUnsentMessagesUseCase;
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase;

public final class ConversationListViewModel_Factory implements Factory<ConversationListViewModel> {
  /**
   * The repository is held behind a provider rather than resolved, so it is fetched again on each
   * get() call.
   */
  private final Provider<ConversationListRepository> repositoryProvider;

  private final Provider<ObserveNetworkStatusUseCase> observeNetworkStatusUseCaseProvider;

  private final Provider<GetConversationsUseCase> getConversationsUseCaseProvider;

  private final Provider<GetUnsentMessagesUseCase> getUnsentMessagesUseCaseProvider;

  public ConversationListViewModel_Factory(
      Provider<ConversationListRepository> repositoryProvider,
      Provider<ObserveNetworkStatusUseCase> observeNetworkStatusUseCaseProvider,
      Provider<GetConversationsUseCase> getConversationsUseCaseProvider,
      Provider<GetUnsentMessagesUseCase> getUnsentMessagesUseCaseProvider) {
    this.repositoryProvider = repositoryProvider;
    this.observeNetworkStatusUseCaseProvider = observeNetworkStatusUseCaseProvider;
    this.getConversationsUseCaseProvider = getConversationsUseCaseProvider;
    this.getUnsentMessagesUseCaseProvider = getUnsentMessagesUseCaseProvider;
  }

  public static ConversationListViewModel_Factory create(
      Provider<ConversationListRepository> repositoryProvider,
      Provider<ObserveNetworkStatusUseCase> observeNetworkStatusUseCaseProvider,
      Provider<GetConversationsUseCase> getConversationsUseCaseProvider,
      Provider<GetUnsentMessagesUseCase> getUnsentMessagesUseCaseProvider) {
    return new ConversationListViewModel_Factory(repositoryProvider, observeNetworkStatusUseCaseProvider, getConversationsUseCaseProvider, getUnsentMessagesUseCaseProvider);
  }

  /**
   * Constructs the view model directly from dependencies that are already resolved, so callers can
   * bypass the providers. It is also the one place that maps parameters onto the constructor.
   */
  public static ConversationListViewModel newInstance(ConversationListRepository repository,
      ObserveNetworkStatusUseCase observeNetworkStatusUseCase,
      GetConversationsUseCase getConversationsUseCase,
      GetUnsentMessagesUseCase getUnsentMessagesUseCase) {
    return new ConversationListViewModel(repository, observeNetworkStatusUseCase, getConversationsUseCase, getUnsentMessagesUseCase);
  }

  @Override
  public ConversationListViewModel get() {
    // Each call asks all four providers again and returns a new view model. Arguments are
    // evaluated left to right, so a provider that throws stops the build before the constructor
    // runs.
    return newInstance(repositoryProvider.get(), observeNetworkStatusUseCaseProvider.get(), getConversationsUseCaseProvider.get(), getUnsentMessagesUseCaseProvider.get());
  }
}
