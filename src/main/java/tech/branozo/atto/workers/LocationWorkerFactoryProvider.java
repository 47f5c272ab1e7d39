/*
 * Builds LocationWorker factories from three E5.a_2 providers held since construction. Each get()
 * reads all three, casts the values and hands them to newInstance, so every call returns a new
 * factory and nothing is cached between calls.
 */
package tech.branozo.atto.workers;

import app.dao.TimeSheetStore;
import app.geofence.GeoFenceRepository;
import app.location.LocationTracker;

public final class LocationWorkerFactoryProvider implements O4.d_2 {
    private final E5.a_2 contextProvider;

    private final E5.a_2 locationProvider;

    private final E5.a_2 settingsProvider;

    public LocationWorkerFactoryProvider(E5.a_2 contextProvider, E5.a_2 locationProvider, E5.a_2 settingsProvider) {
        this.contextProvider = contextProvider;
        this.locationProvider = locationProvider;
        this.settingsProvider = settingsProvider;
    }

    public static LocationWorkerFactoryProvider create(E5.a_2 contextProvider, E5.a_2 locationProvider, E5.a_2 settingsProvider) {
        return new LocationWorkerFactoryProvider(contextProvider, locationProvider, settingsProvider);
    }

    public static LocationWorker.LocationWorkerFactory newInstance(TimeSheetStore timeSheetRepository, GeoFenceRepository geoFenceRepository, LocationTracker locationHandler) {
        return new LocationWorker.LocationWorkerFactory(timeSheetRepository, geoFenceRepository, locationHandler);
    }

    @Override
    public LocationWorker.LocationWorkerFactory get() {
        // By position, contextProvider must yield the TimeSheetStore, locationProvider the
        // GeoFenceRepository and settingsProvider the LocationTracker; any other type throws
        // ClassCastException here.
        return newInstance((TimeSheetStore)contextProvider.get(), (GeoFenceRepository)locationProvider.get(), (LocationTracker)settingsProvider.get());
    }
}
