/*
 * Builds a DepartmentsUseCase for the injection framework. Each get call takes a
 * SettingsRepository from the stored provider and passes it to newInstance, which calls the
 * constructor. create is a static shorthand for the constructor.
 */
package app.di2;

import providers.InstanceProvider;

import factories.Factory;

import app.settings3.SettingsRepository;

public final class CacheFactory implements Factory<DepartmentsUseCase> {
  private final InstanceProvider<SettingsRepository> settingsRepositoryProvider;

  public CacheFactory(InstanceProvider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public DepartmentsUseCase get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static CacheFactory create(
      InstanceProvider<SettingsRepository> settingsRepositoryProvider) {
    return new CacheFactory(settingsRepositoryProvider);
  }

  public static DepartmentsUseCase newInstance(SettingsRepository settingsRepository) {
    return new DepartmentsUseCase(settingsRepository);
  }
}
