package com.solvinia.chat.ui.nosubscription.di;

import provider.InstanceProvider;

import factory.Factory;
import factory.Preconditions;

import retrofit.Retrofit;

import converter.ConverterFactory;

import okhttp.OkHttpClient;

/**
 * Builds a Retrofit instance from an OkHttpClient and a ConverterFactory supplied by the graph.
 */
public final class NoSubscriptionDataModule_Companion_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final InstanceProvider<OkHttpClient> okHttpClientProvider;

  private final InstanceProvider<ConverterFactory> converterFactoryProvider;

  public NoSubscriptionDataModule_Companion_ProvideRetrofitFactory(
      InstanceProvider<OkHttpClient> okHttpClientProvider,
      InstanceProvider<ConverterFactory> converterFactoryProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static NoSubscriptionDataModule_Companion_ProvideRetrofitFactory create(
      InstanceProvider<OkHttpClient> okHttpClientProvider,
      InstanceProvider<ConverterFactory> converterFactoryProvider) {
    return new NoSubscriptionDataModule_Companion_ProvideRetrofitFactory(okHttpClientProvider, converterFactoryProvider);
  }

  /**
   * A null return from the companion method makes this throw right here, rather than failing
   * later.
   */
  public static Retrofit provideRetrofit(OkHttpClient okHttpClient,
      ConverterFactory converterFactory) {
    return Preconditions.checkNotNullFromProvides(NoSubscriptionDataModule.Companion.provideRetrofit(okHttpClient, converterFactory));
  }

  @Override
  public Retrofit get() {
    // Resolves both dependencies on every get() call, so a new Retrofit may be built each time
    // unless the binding is scoped.
    return provideRetrofit(okHttpClientProvider.get(), converterFactoryProvider.get());
  }
}
