/*
 * get() calls source.get() and settings.get() on every invocation, casts them to l6.z_2 and
 * b4.d_2, and passes both to NetworkModule3.INSTANCE.createRetrofit.
 */
package app.di;

public final class CacheStoreFactory implements O4.d_2 {
  private final E5.a_2 source;
  private final E5.a_2 settings;

  public CacheStoreFactory(E5.a_2 provider, E5.a_2 extension) {

    // Argument order matters: the first must yield an l6.z_2 and the second a b4.d_2, or the casts
    // in get() fail.
    this.source = provider;
    this.settings = extension;
  }

  @Override
  public i7.L_2 get() {
    return provideCacheStore((l6.z_2) source.get(), (b4.d_2) settings.get());
  }

  public static i7.L_2 provideCacheStore(l6.z_2 okHttpClient, b4.d_2 gson) {
    return (i7.L_2) O4.h_2.e(NetworkModule3.INSTANCE.createRetrofit(okHttpClient, gson));
  }

  public static CacheStoreFactory create(E5.a_2 provider, E5.a_2 extension) {
    return new CacheStoreFactory(provider, extension);
  }
}
