/*
 * Supplies CheckGeofenceLocationWorker factories from one held E5.a_2 provider: get() fetches a
 * value from it, casts that value to LocationTracker and passes it to newInstance. Every call
 * therefore builds a new factory around whatever the provider returns at that moment, and a value
 * of another type throws ClassCastException.
 */
package tech.branozo.atto.workers;

import app.location.LocationTracker;

public final class CheckGeofenceLocationWorkerFactoryProvider implements O4.d_2 {
    private final E5.a_2 provider;

    public CheckGeofenceLocationWorkerFactoryProvider(E5.a_2 provider) {
        this.provider = provider;
    }

    public static CheckGeofenceLocationWorkerFactoryProvider create(E5.a_2 provider) {
        return new CheckGeofenceLocationWorkerFactoryProvider(provider);
    }

    public static CheckGeofenceLocationWorker.CheckGeofenceLocationWorkerFactory newInstance(LocationTracker locationHandler) {
        return new CheckGeofenceLocationWorker.CheckGeofenceLocationWorkerFactory(locationHandler);
    }

    @Override
    public CheckGeofenceLocationWorker.CheckGeofenceLocationWorkerFactory get() {
        return newInstance((app.location.LocationTracker)provider.get());
    }
}
