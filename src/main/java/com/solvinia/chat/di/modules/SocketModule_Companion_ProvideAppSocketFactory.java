/*
 * Exposes the companion's socket provider to the injection graph. get() and the static
 * provideAppSocket() both reach SocketModule.COMPANION.provideAppSocket(), and create() returns
 * one shared factory.
 */
package com.solvinia.chat.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvinia.chat.socketio.AppSocket;

public final class SocketModule_Companion_ProvideAppSocketFactory implements Factory<AppSocket> {
  @Override
  public AppSocket get() {
    return provideAppSocket();
  }

  public static SocketModule_Companion_ProvideAppSocketFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AppSocket provideAppSocket() {
    // If the companion yields a null socket, this rejects it at provision time.
    return Preconditions.checkNotNullFromProvides(SocketModule.COMPANION.provideAppSocket());
  }

  private static final class InstanceHolder {
    private static final SocketModule_Companion_ProvideAppSocketFactory INSTANCE = new SocketModule_Companion_ProvideAppSocketFactory();
  }
}
