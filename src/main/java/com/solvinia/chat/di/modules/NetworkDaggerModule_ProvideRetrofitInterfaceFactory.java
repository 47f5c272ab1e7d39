/*
 * Assembles the Retrofit instance from two other bindings. get() first asks the OkHttpClient
 * provider, then the GsonConverterFactory provider, and passes both to
 * NetworkDaggerModule.INSTANCE.provideRetrofitInterface(). The client in turn needs the
 * interceptor, so resolving Retrofit pulls in the whole network chain.
 */
package com.solvinia.chat.di.modules;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

public final class NetworkDaggerModule_ProvideRetrofitInterfaceFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okhttpClientProvider;

  private final Provider<GsonConverterFactory> gsonConverterProvider;

  public NetworkDaggerModule_ProvideRetrofitInterfaceFactory(
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterProvider) {
    this.okhttpClientProvider = okhttpClientProvider;
    this.gsonConverterProvider = gsonConverterProvider;
  }

  @Override
  public Retrofit get() {
    // Both providers are called on every get(), so whether the same client and converter are
    // reused depends on how those providers are scoped.
    return provideRetrofitInterface(okhttpClientProvider.get(), gsonConverterProvider.get());
  }

  public static NetworkDaggerModule_ProvideRetrofitInterfaceFactory create(
      Provider<OkHttpClient> okhttpClientProvider,
      Provider<GsonConverterFactory> gsonConverterProvider) {
    return new NetworkDaggerModule_ProvideRetrofitInterfaceFactory(okhttpClientProvider, gsonConverterProvider);
  }

  public static Retrofit provideRetrofitInterface(OkHttpClient okhttpClient,
      GsonConverterFactory gsonConverter) {
    // If the module returns a null Retrofit, this throws instead of injecting it.
    return Preconditions.checkNotNullFromProvides(NetworkDaggerModule.INSTANCE.provideRetrofitInterface(okhttpClient, gsonConverter));
  }
}
