/*
 * get() resolves the HTTP client and then the Gson converter factory from their providers. It
 * passes both through the static provideRetrofit here to the module's companion method. create()
 * only stores the providers.
 */
package com.solvinia.chat.ui.nosubscription.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import retrofit2.Retrofit;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

/**
 * Builds a Retrofit instance from an OkHttpClient and a GsonConverterFactory supplied by the graph.
 */
public final class NoSubscriptionDataModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<GsonConverterFactory> converterFactoryProvider;

  public NoSubscriptionDataModule_Companion_ProvideRetrofitFactory(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static NoSubscriptionDataModule_Companion_ProvideRetrofitFactory create(
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<GsonConverterFactory> converterFactoryProvider) {
    return new NoSubscriptionDataModule_Companion_ProvideRetrofitFactory(okHttpClientProvider, converterFactoryProvider);
  }

  public static Retrofit provideRetrofit(OkHttpClient okHttpClient,
      GsonConverterFactory converterFactory) {
    // A null from the module method raises a NullPointerException immediately, so a null Retrofit
    // never leaves this factory.
    return Preconditions.checkNotNullFromProvides(NoSubscriptionDataModule.Companion.provideRetrofit(okHttpClient, converterFactory));
  }

  @Override
  public Retrofit get() {
    // Every call invokes provideRetrofit again with freshly resolved arguments.
    return provideRetrofit(okHttpClientProvider.get(), converterFactoryProvider.get());
  }
}
