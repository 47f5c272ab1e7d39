/*
 * Provider that builds an ApiService2 by passing an L_2 from the wrapped provider to
 * ApiFactory.Companion.createApi, then through O4.h_2.e.
 */
package app.network.api;

import ixvozo.repository.ApiService2;

import O4.d_2;
import O4.h_2;

import i7.L_2;

public final class ConfigProviderFactory implements d_2 {
  private final E5.a_2 provider;

  public ConfigProviderFactory(E5.a_2 provider) {
    this.provider = provider;
  }

  @Override
  public ApiService2 get() {
    // Each call fetches the L_2 again and creates a new API; nothing is cached here, and a value
    // of another type makes the cast throw.
    return provideConfig((L_2) provider.get());
  }

  public static ConfigProviderFactory create(E5.a_2 provider) {
    return new ConfigProviderFactory(provider);
  }

  public static ApiService2 provideConfig(L_2 retrofit) {
    return (ApiService2) h_2.e(ApiFactory.Companion.createApi(retrofit));
  }
}
