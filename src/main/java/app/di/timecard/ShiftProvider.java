/*
 * Creates a new TimeOffRequestsFeature on every get() from the SettingsRepository returned by the
 * held supplier. The cast throws ClassCastException if the supplier yields anything else. wrap
 * builds one directly from a repository already at hand.
 */
package app.di.timecard;

import E5.a_2;

import O4.d_2;

import app.settings3.SettingsRepository;

public final class ShiftProvider implements d_2 {
  private final a_2 delegate;

  public ShiftProvider(a_2 delegate) {
    this.delegate = delegate;
  }

  public static ShiftProvider create(a_2 delegate) {
    return new ShiftProvider(delegate);
  }

  public static TimeOffRequestsFeature wrap(SettingsRepository settingsRepository) {
    return new TimeOffRequestsFeature(settingsRepository);
  }

  @Override
  public TimeOffRequestsFeature get() {
    return wrap((SettingsRepository) delegate.get());
  }
}
