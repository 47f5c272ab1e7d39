/*
 * Supplies UploadMediaWorkerFactory objects. The provider itself is a lazily created singleton,
 * but each get() or newInstance() builds a new factory.
 */
package work;

import O4.d_2;

public final class InstanceProvider implements d_2 {

    // Holds the shared instance, created on first access.
    private abstract static class SingletonHolder {
        /**
         * Class initialisation runs once under the JVM's lock, so concurrent first calls to
         * getInstance() still see a single instance.
         */
        private static final InstanceProvider INSTANCE = new InstanceProvider();
    }

    public static InstanceProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static UploadMediaWorkerFactory newInstance() {
        return new UploadMediaWorkerFactory();
    }

    @Override
    public UploadMediaWorkerFactory get() {
        return newInstance();
    }
}
