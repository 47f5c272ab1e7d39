/*
 * Supplies a TimeOffApi built from a Retrofit instance. Each get() call reads the Retrofit from
 * the held provider, builds the API through TimeOffApiModule, and passes the result through
 * Preconditions.requireProvided.
 */
package app.api2;

import inject.InstanceProvider;

import api.TimeOffApi;

import app.di.providers.MapProvider;
import app.di.providers.Preconditions;

import http.Retrofit;

public final class DrivePresenterFactory implements MapProvider {

    private final InstanceProvider moduleProvider;

    public DrivePresenterFactory(InstanceProvider moduleProvider) {
        this.moduleProvider = moduleProvider;
    }

    public static DrivePresenterFactory create(InstanceProvider moduleProvider) {
        return new DrivePresenterFactory(moduleProvider);
    }

    public static TimeOffApi providePresenter(Retrofit retrofit) {
        return Preconditions.requireProvided(TimeOffApiModule.Companion.create(retrofit));
    }

    /**
     * Nothing is cached in this class, so each call repeats the whole build.
     */
    @Override
    public TimeOffApi get() {
        return providePresenter((Retrofit) moduleProvider.get());
    }
}
