/*
 * network() builds a new NetworkDao each call, typed as NetworkRepository; only INSTANCE can
 * exist.
 */
package app.di;

import app.data.NetworkDao;
import app.repository.NetworkRepository;

public final class NetworkModule2 {
  public static final NetworkModule2 INSTANCE = new NetworkModule2();

  private NetworkModule2() {}

  public static final NetworkRepository network() {
    return new NetworkDao();
  }
}
