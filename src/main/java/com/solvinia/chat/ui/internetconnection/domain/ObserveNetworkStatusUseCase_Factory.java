/*
 * Builds ObserveNetworkStatusUseCase objects around a NetworkProvider. get() fetches the provider
 * from the held Provider and passes it to newInstance, so each call yields a new use case.
 */
package com.solvinia.chat.ui.internetconnection.domain;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider;

public final class ObserveNetworkStatusUseCase_Factory implements Factory<ObserveNetworkStatusUseCase> {
  private final Provider<NetworkProvider> providerProvider;

  public ObserveNetworkStatusUseCase_Factory(
      Provider<NetworkProvider> providerProvider) {
    this.providerProvider = providerProvider;
  }

  public static ObserveNetworkStatusUseCase_Factory create(
      Provider<NetworkProvider> providerProvider) {
    return new ObserveNetworkStatusUseCase_Factory(providerProvider);
  }

  public static ObserveNetworkStatusUseCase newInstance(NetworkProvider provider) {
    return new ObserveNetworkStatusUseCase(provider);
  }

  @Override
  public ObserveNetworkStatusUseCase get() {
    // The NetworkProvider is resolved here, at call time, not when the factory is created.
    return newInstance(providerProvider.get());
  }
}
