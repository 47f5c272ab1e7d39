/*
 * Supplies a UserSettingsRepository from MapperModule.mapper(), a new UserSettingsStore; get()
 * forwards to static provideMapper.
 */
package app.di;

import app.repository.UserSettingsRepository;

public final class MapperFactory implements O4.d_2 {
  @Override
  public UserSettingsRepository get() {
    return provideMapper();
  }

  public static UserSettingsRepository provideMapper() {
    return (UserSettingsRepository) O4.h_2.e(MapperModule.mapper());
  }

  public static MapperFactory create() {
    return MapperHolder.INSTANCE;
  }

  /**
   * Created on first create() and reused by every later call.
   */
  private abstract static class MapperHolder {
    private static final MapperFactory INSTANCE = new MapperFactory();
  }
}
