/*
 * Creates NetworkProviderImpl objects, which need no dependencies. create() always returns one
 * shared factory, while get() builds a new implementation on every call.
 */
package com.solvinia.chat.ui.internetconnection.data;

import dagger.internal.Factory;

public final class NetworkProviderImpl_Factory implements Factory<NetworkProviderImpl> {
  @Override
  public NetworkProviderImpl get() {
    return newInstance();
  }

  public static NetworkProviderImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkProviderImpl newInstance() {
    return new NetworkProviderImpl();
  }

  /**
   * The holder class is initialized on first use of create(), so the single factory is built
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final NetworkProviderImpl_Factory INSTANCE = new NetworkProviderImpl_Factory();
  }
}
