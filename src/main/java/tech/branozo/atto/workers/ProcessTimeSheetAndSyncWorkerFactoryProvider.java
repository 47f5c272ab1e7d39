/*
 * Exposes one shared provider whose get() builds a fresh
 * ProcessTimeSheetAndSyncWorker.WorkerFactory per call, with no inputs.
 */
package tech.branozo.atto.workers;

public final class ProcessTimeSheetAndSyncWorkerFactoryProvider implements O4.d_2 {
    /**
     * Created once by JVM class initialization when getInstance first touches the holder, giving
     * lazy creation without locks.
     */
    private static final class SingletonHolder {
        private static final ProcessTimeSheetAndSyncWorkerFactoryProvider INSTANCE = new ProcessTimeSheetAndSyncWorkerFactoryProvider();
    }

    public static ProcessTimeSheetAndSyncWorkerFactoryProvider getInstance() {
        return ProcessTimeSheetAndSyncWorkerFactoryProvider.SingletonHolder.INSTANCE;
    }

    public static ProcessTimeSheetAndSyncWorker.WorkerFactory newInstance(
    ) {
        return new ProcessTimeSheetAndSyncWorker.WorkerFactory();
    }

    @Override
    public ProcessTimeSheetAndSyncWorker.WorkerFactory get() {
        return newInstance();
    }
}
