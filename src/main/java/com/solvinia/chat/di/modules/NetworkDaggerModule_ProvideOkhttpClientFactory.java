/*
 * Builds the OkHttpClient for the injection graph. Each get() pulls an Interceptor from the
 * supplied provider and passes it to NetworkDaggerModule.INSTANCE.provideOkhttpClient(), so the
 * interceptor binding must be resolvable before the client can be built.
 */
package com.solvinia.chat.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkDaggerModule_ProvideOkhttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Interceptor> interceptorProvider;

  public NetworkDaggerModule_ProvideOkhttpClientFactory(
      Provider<Interceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkhttpClient(interceptorProvider.get());
  }

  public static NetworkDaggerModule_ProvideOkhttpClientFactory create(
      Provider<Interceptor> interceptorProvider) {
    // Unlike the input-free factories, this makes a new factory on each call, because each factory
    // holds its own provider.
    return new NetworkDaggerModule_ProvideOkhttpClientFactory(interceptorProvider);
  }

  public static OkHttpClient provideOkhttpClient(Interceptor interceptor) {
    return Preconditions.checkNotNullFromProvides(NetworkDaggerModule.INSTANCE.provideOkhttpClient(interceptor));
  }
}
