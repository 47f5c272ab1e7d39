package app.di.providers;

import inject.InstanceProvider;

/** Static utility methods pertaining to {@link InstanceProvider} instances. */
public abstract class Providers {

  /**
   * Returns a {@link Provider} that forwards each {@code get} call to the given
   * {@code instanceProvider}.
   *
   * @param instanceProvider must not be {@code null}
   */
  public static Provider asProvider(InstanceProvider instanceProvider) {
    // A null argument fails at creation, not on the first get.
    Preconditions.requireNonNull(instanceProvider);
    return new Provider() {

      @Override
      public Object get() {
        // Nothing is cached: every get calls through to the wrapped provider.
        return instanceProvider.get();
      }
    };
  }
}
