/*
 * Exposes one shared provider whose get() builds a new DeleteTimeSheetByIdWorkerFactory on each
 * call; the factory needs no inputs.
 */
package tech.branozo.atto.workers;

public final class DeleteTimeSheetByIdWorkerFactoryProvider implements O4.d_2 {
    /**
     * The JVM initializes this holder class once, on the first getInstance call, so the instance
     * is created lazily and shared without locking.
     */
    private static final class SingletonHolder {
        private static final DeleteTimeSheetByIdWorkerFactoryProvider INSTANCE = new DeleteTimeSheetByIdWorkerFactoryProvider();
    }

    public static DeleteTimeSheetByIdWorkerFactoryProvider getInstance() {
        return DeleteTimeSheetByIdWorkerFactoryProvider.SingletonHolder.INSTANCE;
    }

    public static DeleteTimeSheetByIdWorker.DeleteTimeSheetByIdWorkerFactory newInstance() {
        return new DeleteTimeSheetByIdWorker.DeleteTimeSheetByIdWorkerFactory();
    }

    @Override
    public DeleteTimeSheetByIdWorker.DeleteTimeSheetByIdWorkerFactory get() {
        return newInstance();
    }
}
