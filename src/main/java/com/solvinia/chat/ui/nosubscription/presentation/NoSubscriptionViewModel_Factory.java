/*
 * Creates NoSubscriptionViewModel objects. get asks the provider for a repository and passes it to
 * newInstance, so every call to get builds a new view model; newInstance also lets code that
 * already holds a repository skip the provider.
 */
package com.solvinia.chat.ui.nosubscription.presentation;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.ui.nosubscription.domain.NoSubscriptionRepository;

/**
 * Builds a NoSubscriptionViewModel from the repository in the graph, in the form Dagger generates.
 */
public final class NoSubscriptionViewModel_Factory implements Factory<NoSubscriptionViewModel> {
  private final Provider<NoSubscriptionRepository> repositoryProvider;

  public NoSubscriptionViewModel_Factory(Provider<NoSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NoSubscriptionViewModel get() {
    // Nothing is cached here.
    return newInstance(repositoryProvider.get());
  }

  public static NoSubscriptionViewModel_Factory create(
      Provider<NoSubscriptionRepository> repositoryProvider) {
    return new NoSubscriptionViewModel_Factory(repositoryProvider);
  }

  public static NoSubscriptionViewModel newInstance(NoSubscriptionRepository repository) {
    return new NoSubscriptionViewModel(repository);
  }
}
