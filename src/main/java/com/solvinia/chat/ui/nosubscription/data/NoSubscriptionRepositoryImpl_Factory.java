/*
 * Creates NoSubscriptionRepositoryImpl objects backed by a NoSubscriptionService. get() resolves
 * the service through its provider, and newInstance passes it to the constructor, producing a new
 * repository on every call.
 */
package com.solvinia.chat.ui.nosubscription.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class NoSubscriptionRepositoryImpl_Factory implements Factory<NoSubscriptionRepositoryImpl> {
  private final Provider<NoSubscriptionService> serviceProvider;

  public NoSubscriptionRepositoryImpl_Factory(
      Provider<NoSubscriptionService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  public static NoSubscriptionRepositoryImpl_Factory create(
      Provider<NoSubscriptionService> serviceProvider) {
    return new NoSubscriptionRepositoryImpl_Factory(serviceProvider);
  }

  /**
   * Bypasses the provider for callers that already hold a service instance.
   */
  public static NoSubscriptionRepositoryImpl newInstance(NoSubscriptionService service) {
    return new NoSubscriptionRepositoryImpl(service);
  }

  @Override
  public NoSubscriptionRepositoryImpl get() {
    return newInstance(serviceProvider.get());
  }
}
