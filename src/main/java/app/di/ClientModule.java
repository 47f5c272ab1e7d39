/*
 * client() builds a new TemporaryLocationsDao per call, typed as LocalTemporaryLocationRepository;
 * the private constructor leaves INSTANCE the only instance.
 */
package app.di;

import app.dao.TemporaryLocationsDao;
import app.repository.LocalTemporaryLocationRepository;

public final class ClientModule {
  public static final ClientModule INSTANCE = new ClientModule();

  private ClientModule() {}

  public static final LocalTemporaryLocationRepository client() {
    return new TemporaryLocationsDao();
  }
}
