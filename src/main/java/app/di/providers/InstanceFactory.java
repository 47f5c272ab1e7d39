package app.di.providers;

import dependency.Lazy;

/**
 * A provider that returns the same instance each time.
 */
public final class InstanceFactory implements MapProvider, Lazy {
    private final Object instance;

    /**
     * This instance holds null. of() rejects null, so this private instance is the only one whose
     * get returns null.
     */
    private static final InstanceFactory NULL_INSTANCE = new InstanceFactory(null);

    private InstanceFactory(Object instance) {
        this.instance = instance;
    }

    /**
     * Returns a provider based on the given {@code instance}. This {@code instance} will be
     * returned each time {@link #get()} is called.
     *
     * @param instance must not be {@code null}
     */
    public static MapProvider of(Object instance) {
        // A null instance fails here with the given message, not later in get.
        return new InstanceFactory(Preconditions.requireNonNull(instance, "instance cannot be null"));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        return instance;
    }
}
