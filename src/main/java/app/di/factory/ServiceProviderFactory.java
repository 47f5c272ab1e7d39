/*
 * Builds JobSiteRestrictionChecker objects for a d_2 provider graph. On each get, it pulls a
 * SettingsRepository from the wrapped a_2 provider and hands it to newInstance, so each call
 * yields a new checker.
 */
package app.di.factory;

import E5.a_2;

import O4.d_2;

import app.settings3.SettingsRepository;

public final class ServiceProviderFactory implements d_2 {
    private final a_2 provider;

    public ServiceProviderFactory(a_2 provider) {
        this.provider = provider;
    }

    public static ServiceProviderFactory create(a_2 provider) {
        return new ServiceProviderFactory(provider);
    }

    public static JobSiteRestrictionChecker newInstance(SettingsRepository settingsRepository) {
        return new JobSiteRestrictionChecker(settingsRepository);
    }

    @Override
    public JobSiteRestrictionChecker get() {
        // If the provider yields something other than a SettingsRepository, this cast throws
        // ClassCastException.
        return newInstance((SettingsRepository) provider.get());
    }
}
