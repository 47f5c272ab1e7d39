/*
 * Dagger factory that wraps the TimeCardApi from its provider in a new TimeCardRepositoryImpl on
 * each get(). wrap builds one directly from an API instance already in hand.
 */
package app.timecard.data;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimeCardApiProvider implements Factory<TimeCardRepositoryImpl> {
  private final Provider<TimeCardApi> delegate;

  public TimeCardApiProvider(Provider<TimeCardApi> delegate) {
    this.delegate = delegate;
  }

  public static TimeCardApiProvider create(Provider<TimeCardApi> delegate) {
    return new TimeCardApiProvider(delegate);
  }

  public static TimeCardRepositoryImpl wrap(TimeCardApi timeCardApi) {
    return new TimeCardRepositoryImpl(timeCardApi);
  }

  @Override
  public TimeCardRepositoryImpl get() {
    return wrap(delegate.get());
  }
}
