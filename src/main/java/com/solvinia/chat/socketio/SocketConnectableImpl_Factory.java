/*
 * Builds SocketConnectableImpl instances for injection. get() takes an AppSocket from the supplied
 * provider and passes it to the constructor, so every get() returns a new wrapper around whatever
 * socket the provider yields.
 */
package com.solvinia.chat.socketio;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class SocketConnectableImpl_Factory implements Factory<SocketConnectableImpl> {
  private final Provider<AppSocket> socketProvider;

  public SocketConnectableImpl_Factory(Provider<AppSocket> socketProvider) {
    this.socketProvider = socketProvider;
  }

  @Override
  public SocketConnectableImpl get() {
    return newInstance(socketProvider.get());
  }

  public static SocketConnectableImpl_Factory create(Provider<AppSocket> socketProvider) {
    return new SocketConnectableImpl_Factory(socketProvider);
  }

  public static SocketConnectableImpl newInstance(AppSocket socket) {
    return new SocketConnectableImpl(socket);
  }
}
