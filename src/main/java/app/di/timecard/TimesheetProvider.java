/*
 * Creates a new TimeOffEntriesFeature on every get() from the SettingsRepository returned by the
 * held supplier. A supplier of another type fails at the cast with ClassCastException. wrap builds
 * one directly from an existing repository.
 */
package app.di.timecard;

import E5.a_2;

import O4.d_2;

import app.settings3.SettingsRepository;

public final class TimesheetProvider implements d_2 {
  private final a_2 delegate;

  public TimesheetProvider(a_2 delegate) {
    this.delegate = delegate;
  }

  public static TimesheetProvider create(a_2 delegate) {
    return new TimesheetProvider(delegate);
  }

  public static TimeOffEntriesFeature wrap(SettingsRepository settingsRepository) {
    return new TimeOffEntriesFeature(settingsRepository);
  }

  @Override
  public TimeOffEntriesFeature get() {
    return wrap((SettingsRepository) delegate.get());
  }
}
