/*
 * Exposes one shared provider whose get() builds a new SyncCompanySettingsWorker.WorkerFactory
 * each time, needing no inputs.
 */
package tech.branozo.atto.workers;

public final class SyncCompanySettingsWorkerFactoryProvider implements O4.d_2 {
    /**
     * The JVM creates the instance once, when getInstance first loads this holder.
     */
    private static final class SingletonHolder {
        private static final SyncCompanySettingsWorkerFactoryProvider INSTANCE = new SyncCompanySettingsWorkerFactoryProvider();
    }

    public static SyncCompanySettingsWorkerFactoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SyncCompanySettingsWorker.WorkerFactory newInstance() {
        return new SyncCompanySettingsWorker.WorkerFactory();
    }

    @Override
    public SyncCompanySettingsWorker.WorkerFactory get() {
        return newInstance();
    }
}
