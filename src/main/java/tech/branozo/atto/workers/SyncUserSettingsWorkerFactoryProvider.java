/*
 * Exposes one shared provider whose get() returns a new SyncUserSettingsWorker.WorkerFactory per
 * call, without inputs.
 */
package tech.branozo.atto.workers;

public final class SyncUserSettingsWorkerFactoryProvider implements O4.d_2 {
    /**
     * The JVM builds this instance once, when getInstance first loads the holder.
     */
    private static final class SingletonHolder {
        private static final SyncUserSettingsWorkerFactoryProvider INSTANCE = new SyncUserSettingsWorkerFactoryProvider();
    }

    public static SyncUserSettingsWorkerFactoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static SyncUserSettingsWorker.WorkerFactory newInstance() {
        return new SyncUserSettingsWorker.WorkerFactory();
    }

    @Override
    public SyncUserSettingsWorker.WorkerFactory get() {
        return newInstance();
    }
}
