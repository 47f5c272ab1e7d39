/*
 * Lets the injection graph obtain the network Interceptor. get() and the static interceptor() both
 * call NetworkDaggerModule.INSTANCE.interceptor(), and create() hands out one shared factory.
 */
package com.solvinia.chat.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class NetworkDaggerModule_InterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return interceptor();
  }

  public static NetworkDaggerModule_InterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor interceptor() {
    // If the module returns null, this throws at provision time.
    return Preconditions.checkNotNullFromProvides(NetworkDaggerModule.INSTANCE.interceptor());
  }

  private static final class InstanceHolder {
    private static final NetworkDaggerModule_InterceptorFactory INSTANCE = new NetworkDaggerModule_InterceptorFactory();
  }
}
