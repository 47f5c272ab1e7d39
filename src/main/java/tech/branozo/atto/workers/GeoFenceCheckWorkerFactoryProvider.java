/*
 * Exposes one shared provider whose get() returns a newly built GeoFenceCheckWorkerFactory each
 * time, taking no inputs.
 */
package tech.branozo.atto.workers;

public final class GeoFenceCheckWorkerFactoryProvider implements O4.d_2 {
    /**
     * JVM initialization of this holder creates the instance once, on the first getInstance call.
     */
    private static final class SingletonHolder {
        private static final GeoFenceCheckWorkerFactoryProvider INSTANCE = new GeoFenceCheckWorkerFactoryProvider();
    }

    public static GeoFenceCheckWorkerFactoryProvider getInstance() {
        return GeoFenceCheckWorkerFactoryProvider.SingletonHolder.INSTANCE;
    }

    public static GeoFenceCheckWorker.GeoFenceCheckWorkerFactory newInstance() {
        return new GeoFenceCheckWorker.GeoFenceCheckWorkerFactory();
    }

    @Override
    public GeoFenceCheckWorker.GeoFenceCheckWorkerFactory get() {
        return newInstance();
    }
}
