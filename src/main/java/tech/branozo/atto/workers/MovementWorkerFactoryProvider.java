/*
 * Builds MovementWorker factories from four E5.a_2 providers fixed at construction. Each get()
 * reads all four, casts them to the store, DAO, repository and tracker types newInstance expects,
 * and returns a new factory, so callers never share one factory through this class.
 */
package tech.branozo.atto.workers;

import app.dao.TemporaryLocationsDao;
import app.dao.TimeSheetStore;
import app.geofence.GeoFenceRepository;
import app.location.LocationTracker;

public final class MovementWorkerFactoryProvider implements O4.d_2 {
    private final E5.a_2 contextProvider;

    private final E5.a_2 sensorProvider;

    private final E5.a_2 locationProvider;

    private final E5.a_2 settingsProvider;

    public MovementWorkerFactoryProvider(E5.a_2 contextProvider, E5.a_2 sensorProvider, E5.a_2 locationProvider, E5.a_2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.sensorProvider = sensorProvider;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
    }

    /**
     * Takes the providers in the same order as the constructor, and that order must match the
     * casts in get().
     */
    public static MovementWorkerFactoryProvider create(E5.a_2 contextProvider, E5.a_2 sensorProvider, E5.a_2 locationProvider, E5.a_2 settingsProvider) {
        return new MovementWorkerFactoryProvider(contextProvider, sensorProvider, locationProvider, settingsProvider);
    }

    public static MovementWorker.MovementWorkerFactory newInstance(TimeSheetStore timeSheetRepository, TemporaryLocationsDao localTemporaryLocationRepository, GeoFenceRepository geoFenceRepository, LocationTracker locationHandler) {
        return new MovementWorker.MovementWorkerFactory(timeSheetRepository, localTemporaryLocationRepository, geoFenceRepository, locationHandler);
    }

    @Override
    public MovementWorker.MovementWorkerFactory get() {
        // Order matters: contextProvider feeds TimeSheetStore, sensorProvider
        // TemporaryLocationsDao, locationProvider GeoFenceRepository and settingsProvider
        // LocationTracker; a provider of the wrong type fails the cast with ClassCastException.
        return newInstance((TimeSheetStore)contextProvider.get(), (TemporaryLocationsDao)sensorProvider.get(), (GeoFenceRepository)locationProvider.get(), (LocationTracker)settingsProvider.get());
    }
}
