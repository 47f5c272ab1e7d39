/*
 * Exposes one shared provider whose get() returns a new UpdateLocationWorker.WorkerFactory per
 * call, without inputs.
 */
package tech.branozo.atto.workers;

public final class UpdateLocationWorkerFactoryProvider implements O4.d_2 {
    /**
     * Created once, lazily, when getInstance first loads this holder class.
     */
    private static final class SingletonHolder {
        private static final UpdateLocationWorkerFactoryProvider INSTANCE = new UpdateLocationWorkerFactoryProvider();
    }

    public static UpdateLocationWorkerFactoryProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static UpdateLocationWorker.WorkerFactory newInstance() {
        return new UpdateLocationWorker.WorkerFactory();
    }

    @Override
    public UpdateLocationWorker.WorkerFactory get() {
        return newInstance();
    }
}
