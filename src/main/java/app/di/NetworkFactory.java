/*
 * Supplies a NetworkRepository built by NetworkModule2.network() as a NetworkDao; get() delegates
 * to static provideNetwork.
 */
package app.di;

import app.repository.NetworkRepository;

public final class NetworkFactory implements O4.d_2 {
  @Override
  public NetworkRepository get() {
    return provideNetwork();
  }

  public static NetworkRepository provideNetwork() {
    return (NetworkRepository) O4.h_2.e(NetworkModule2.network());
  }

  public static NetworkFactory create() {
    return NetworkHolder.INSTANCE;
  }

  /**
   * One factory, created when create() first runs.
   */
  private abstract static class NetworkHolder {
    private static final NetworkFactory INSTANCE = new NetworkFactory();
  }
}
