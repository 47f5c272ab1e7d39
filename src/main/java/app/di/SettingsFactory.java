/*
 * Supplies an l6.z_2 from NetworkModule3.INSTANCE.createOkHttpClient(), invoked anew on every
 * provideSettings() call; create() always returns the one holder-initialized factory.
 */
package app.di;

public final class SettingsFactory implements O4.d_2 {
  @Override
  public l6.z_2 get() {
    return provideSettings();
  }

  public static l6.z_2 provideSettings() {
    return (l6.z_2) O4.h_2.e(NetworkModule3.INSTANCE.createOkHttpClient());
  }

  public static SettingsFactory create() {
    return SettingsHolder.INSTANCE;
  }

  private abstract static class SettingsHolder {
    private static final SettingsFactory INSTANCE = new SettingsFactory();
  }
}
