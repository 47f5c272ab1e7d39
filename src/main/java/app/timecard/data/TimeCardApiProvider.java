package app.timecard.data;

import E5.a_2;

import O4.d_2;

/**
 * Provider that wraps the time card API in a new repository implementation on every get.
 */
public final class TimeCardApiProvider implements d_2 {
  private final a_2 delegate;

  public TimeCardApiProvider(a_2 delegate) {
    this.delegate = delegate;
  }

  public static TimeCardApiProvider create(a_2 delegate) {
    return new TimeCardApiProvider(delegate);
  }

  /**
   * Static builder usable without a provider instance.
   */
  public static TimeCardRepositoryImpl wrap(TimeCardApi timeCardApi) {
    return new TimeCardRepositoryImpl(timeCardApi);
  }

  @Override
  public TimeCardRepositoryImpl get() {
    return wrap((TimeCardApi) delegate.get());
  }
}
