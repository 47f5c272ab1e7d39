/*
 * preferences() returns a new TimeSheetStore on every call, as TimeSheetRepository; the private
 * constructor allows only INSTANCE.
 */
package app.di;

import app.dao.TimeSheetStore;
import app.repository.TimeSheetRepository;

public final class PreferencesModule {
  public static final PreferencesModule INSTANCE = new PreferencesModule();

  private PreferencesModule() {}

  public static final TimeSheetRepository preferences() {
    return new TimeSheetStore();
  }
}
