package com.solvinia.chat.ui.conversationslist.domain;

import E5.a_2;

import O4.d_2;

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider;

public final class GetConversationsUseCase_Factory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 networkProviderProvider;

  public GetConversationsUseCase_Factory(a_2 repositoryProvider,
      a_2 networkProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProviderProvider = networkProviderProvider;
  }

  @Override
  public GetConversationsUseCase get() {
    // The repository is fetched before the network provider, matching the constructor order.
    return newInstance((ConversationListRepository) repositoryProvider.get(), (NetworkProvider) networkProviderProvider.get());
  }

  public static GetConversationsUseCase_Factory create(a_2 repositoryProvider,
      a_2 networkProviderProvider) {
    return new GetConversationsUseCase_Factory(repositoryProvider, networkProviderProvider);
  }

  /**
   * Static path for building the use case directly from both dependencies.
   */
  public static GetConversationsUseCase newInstance(ConversationListRepository repository,
      NetworkProvider networkProvider) {
    return new GetConversationsUseCase(repository, networkProvider);
  }
}
