/*
 * Supplies a NoSubscriptionService by passing a Retrofit instance from its provider to the
 * module's companion provideNoSubscriptionService method. The result is then checked to be
 * non-null.
 */
package com.solvinia.chat.ui.nosubscription.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.solvinia.chat.ui.nosubscription.data.NoSubscriptionService;

import retrofit2.Retrofit;

public final class NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory implements Factory<NoSubscriptionService> {
  private final Provider<Retrofit> retrofitProvider;

  public NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NoSubscriptionDataModule_Companion_ProvideNoSubscriptionServiceFactory(retrofitProvider);
  }

  public static NoSubscriptionService provideNoSubscriptionService(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so a null service fails here instead of at its first use.
    return Preconditions.checkNotNullFromProvides(NoSubscriptionDataModule.Companion.provideNoSubscriptionService(retrofit));
  }

  @Override
  public NoSubscriptionService get() {
    // Retrofit is resolved again on each call.
    return provideNoSubscriptionService(retrofitProvider.get());
  }
}
