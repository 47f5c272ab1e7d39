package app.di.providers;

import inject.InstanceProvider;
import dependency.Lazy;

/**
 * A provider that memoizes the result of another provider. All requests after the first get the
 * cached value in a thread-safe manner.
 */
public final class ScopedProvider implements Provider, Lazy {
    /**
     * This sentinel differs from any value a provider can return, so a null result can still be
     * cached and told apart from a value not yet computed.
     */
    private static final Object UNINITIALIZED = new Object();

    /**
     * This field is cleared once the value is cached and is only read under the lock.
     */
    private volatile Provider provider;
    private volatile Object cached = UNINITIALIZED;

    private ScopedProvider(Provider provider) {
        this.provider = provider;
    }

    /**
     * Returns a Lazy backed by the specified {@link InstanceProvider} that will call
     * its {@code get()} method at most once.
     * @param instanceProvider the InstanceProvider to call and memoize
     * @return Lazy backed by the given value provider
     */
    public static Lazy lazyFromProvider(InstanceProvider instanceProvider) {
        return lazy(Providers.asProvider(instanceProvider));
    }

    /**
     * Returns the given provider if it already is a Lazy, otherwise a Lazy that will call
     * its {@code get()} method at most once.
     * @param provider the Provider to call but only once
     * @return Lazy backed by the given value provider
     */
    @SuppressWarnings("unchecked")
    public static Lazy lazy(Provider provider) {
        // A Lazy is returned as is, so wrapping twice never adds a second cache layer.
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new ScopedProvider(Preconditions.requireNonNull(provider));
    }

    /**
     * Returns an InstanceProvider backed by the specified {@code instanceProvider} that will call
     * its {@code get()} method once and return the instance to subsequent requests.
     * @param instanceProvider the InstanceProvider to call
     * @return InstanceProvider backed by the given instanceProvider
     */
    public static InstanceProvider scopedFromProvider(InstanceProvider instanceProvider) {
        return scoped(Providers.asProvider(instanceProvider));
    }

    /**
     * Returns the given provider if it already is a {@link ScopedProvider}, otherwise a provider
     * that will call its {@code get()} method once and return the instance to subsequent requests.
     * @param provider the Provider to call
     * @return Provider backed by the given provider that doesn't need consecutive calls to {@code get()}
     */
    @SuppressWarnings("unchecked")
    public static Provider scoped(Provider provider) {
        Preconditions.requireNonNull(provider);
        // An already scoped provider is returned unchanged, so caches and locks never nest.
        return provider instanceof ScopedProvider ? provider : new ScopedProvider(provider);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object get() {
        // This is double-checked locking. The volatile read lets every call after the first skip
        // the lock. The second read inside the lock stops two threads from both calling the
        // delegate.
        Object result = cached;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = cached;
                if (result == UNINITIALIZED) {
                    // If this call re-enters get on the same thread through a cycle, the reentrant
                    // lock lets the inner call through, and that call may already have set cached.
                    // If the call throws, cached stays UNINITIALIZED and provider stays set, so a
                    // later get retries.
                    result = provider.get();
                    cached = checkRecursiveResult(cached, result);
                    // This is only reached after cached holds the result.
                    provider = null;
                }
            }
        }
        return result;
    }

    /**
     * Returns result2 if result1 is UNINITIALIZED or the same instance as result2, otherwise throws
     * IllegalStateException.
     * @param result1 the first instance
     * @param result2 the second instance
     * @return result2
     * @throws IllegalStateException instances must be the same
     */
    private static Object checkRecursiveResult(Object result1, Object result2) {
        // A recursive call that yields the same instance is tolerated. A different instance would
        // mean two objects for one scope.
        if (result1 != UNINITIALIZED && result1 != result2) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + result1
                            + " & "
                            + result2
                            + ". This is likely due to a circular dependency.");
        }
        return result2;
    }
}
