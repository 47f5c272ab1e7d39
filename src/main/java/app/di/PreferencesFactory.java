/*
 * Supplies a TimeSheetRepository from PreferencesModule.preferences(), which builds a
 * TimeSheetStore; get() and providePreferences share the same single call.
 */
package app.di;

import app.repository.TimeSheetRepository;

public final class PreferencesFactory implements O4.d_2 {
  @Override
  public TimeSheetRepository get() {
    return providePreferences();
  }

  public static TimeSheetRepository providePreferences() {
    return (TimeSheetRepository) O4.h_2.e(PreferencesModule.preferences());
  }

  public static PreferencesFactory create() {
    return PreferencesHolder.INSTANCE;
  }

  /**
   * Initialized once, on first create(), so every caller shares this factory.
   */
  private abstract static class PreferencesHolder {
    private static final PreferencesFactory INSTANCE = new PreferencesFactory();
  }
}
