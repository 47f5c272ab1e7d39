/*
 * Exposes one lazily created provider whose get() returns a new
 * ProcessTimeSheetOutsideJobSitesWorker.WorkerFactory on every call; no dependencies are passed
 * in.
 */
package tech.branozo.atto.workers;

public final class ProcessTimeSheetOutsideJobSitesWorkerFactoryProvider implements O4.d_2 {
    /**
     * The JVM runs this holder's initializer once, on the first getInstance call, so all callers
     * get the same provider.
     */
    private static final class SingletonHolder {
        private static final ProcessTimeSheetOutsideJobSitesWorkerFactoryProvider INSTANCE = new ProcessTimeSheetOutsideJobSitesWorkerFactoryProvider();
    }

    public static ProcessTimeSheetOutsideJobSitesWorkerFactoryProvider getInstance() {
        return ProcessTimeSheetOutsideJobSitesWorkerFactoryProvider.SingletonHolder.INSTANCE;
    }

    public static ProcessTimeSheetOutsideJobSitesWorker.WorkerFactory newInstance(
    ) {
        return new ProcessTimeSheetOutsideJobSitesWorker.WorkerFactory();
    }

    @Override
    public ProcessTimeSheetOutsideJobSitesWorker.WorkerFactory get() {
        return newInstance();
    }
}
