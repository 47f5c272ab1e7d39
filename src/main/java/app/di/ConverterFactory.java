/*
 * Supplies a UserRepository from ConverterModule.converter(), which makes a PayrollStore; get()
 * simply delegates to provideConverter.
 */
package app.di;

import app.repository.UserRepository;

public final class ConverterFactory implements O4.d_2 {
  @Override
  public UserRepository get() {
    return provideConverter();
  }

  public static UserRepository provideConverter() {
    return (UserRepository) O4.h_2.e(ConverterModule.converter());
  }

  public static ConverterFactory create() {
    return ConverterHolder.INSTANCE;
  }

  /**
   * Initialized once, on first create(); create() returns the same factory.
   */
  private abstract static class ConverterHolder {
    private static final ConverterFactory INSTANCE = new ConverterFactory();
  }
}
