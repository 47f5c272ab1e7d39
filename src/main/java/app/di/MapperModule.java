/*
 * mapper() returns a new UserSettingsStore per call as UserSettingsRepository; the private
 * constructor restricts instances to INSTANCE.
 */
package app.di;

import app.dao.UserSettingsStore;
import app.repository.UserSettingsRepository;

public final class MapperModule {
  public static final MapperModule INSTANCE = new MapperModule();

  private MapperModule() {}

  public static final UserSettingsRepository mapper() {
    return new UserSettingsStore();
  }
}
