/*
 * Builds GetConversationsUseCase objects from a conversation list repository provider and a
 * network provider. get() reads both providers on every call, repository first, casts them and
 * forwards them to newInstance, which calls the constructor. No instance is cached, so each get()
 * returns a new use case. A provider bound to the wrong type fails at the cast.
 */
package com.solvinia.chat.ui.conversationslist.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider;

public final class GetConversationsUseCase_Factory implements Factory {
  private final Provider repositoryProvider;

  private final Provider networkProviderProvider;

  public GetConversationsUseCase_Factory(Provider repositoryProvider,
      Provider networkProviderProvider) {
    this.repositoryProvider = repositoryProvider;
    this.networkProviderProvider = networkProviderProvider;
  }

  @Override
  public GetConversationsUseCase get() {
    return newInstance((ConversationListRepository) repositoryProvider.get(), (NetworkProvider) networkProviderProvider.get());
  }

  public static GetConversationsUseCase_Factory create(Provider repositoryProvider,
      Provider networkProviderProvider) {
    return new GetConversationsUseCase_Factory(repositoryProvider, networkProviderProvider);
  }

  public static GetConversationsUseCase newInstance(ConversationListRepository repository,
      NetworkProvider networkProvider) {
    return new GetConversationsUseCase(repository, networkProvider);
  }
}
