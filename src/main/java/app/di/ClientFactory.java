/*
 * Supplies a LocalTemporaryLocationRepository by routing ClientModule.client() through O4.h_2.e;
 * get() and the static provideClient share that path.
 */
package app.di;

import app.repository.LocalTemporaryLocationRepository;

public final class ClientFactory implements O4.d_2 {
  @Override
  public LocalTemporaryLocationRepository get() {
    return provideClient();
  }

  public static LocalTemporaryLocationRepository provideClient() {
    return (LocalTemporaryLocationRepository) O4.h_2.e(ClientModule.client());
  }

  public static ClientFactory create() {
    return ClientHolder.INSTANCE;
  }

  /**
   * Initialized once, on first create(), so all callers share one factory.
   */
  private abstract static class ClientHolder {
    private static final ClientFactory INSTANCE = new ClientFactory();
  }
}
