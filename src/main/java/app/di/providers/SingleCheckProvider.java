package app.di.providers;

import inject.InstanceProvider;

/**
 * A {@link Provider} implementation that caches the first result of its delegate without locking.
 */
public final class SingleCheckProvider implements Provider {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider delegate;
  private volatile Object cachedValue = UNINITIALIZED;

  private SingleCheckProvider(Provider delegate) {
    this.delegate = delegate;
  }

  /**
   * Returns the given provider if it already caches its value, otherwise a provider that
   * caches the first value returned by its {@code get()} method.
   * @param provider the provider to wrap
   * @return Provider backed by the given provider
   */
  @SuppressWarnings("unchecked")
  public static Provider of(Provider provider) {
    // Providers that already cache are returned unwrapped. A null argument reaches requireNonNull
    // only in the wrapping branch.
    return (provider instanceof SingleCheckProvider || provider instanceof ScopedProvider)
        ? provider
        : new SingleCheckProvider(Preconditions.requireNonNull(provider));
  }

  @Override
  public Object get() {
    Object result = cachedValue;
    // There is no lock here. Concurrent first calls may each invoke the delegate and get different
    // instances, and the last write to cachedValue wins.
    if (result == UNINITIALIZED) {
      InstanceProvider temp = delegate;
      if (temp == null) {
        // re-read cachedValue as local var `result` can be out-of-date
        result = cachedValue;
      } else {
        result = temp.get();
        // cachedValue is written before delegate is cleared. A thread that then sees a null
        // delegate will read the cached value.
        cachedValue = result;
        // The delegate is no longer needed once the value is cached.
        delegate = null;
      }
    }
    return result;
  }
}
