/*
 * converter() creates a new PayrollStore per call, returned as UserRepository; INSTANCE is the
 * sole instance.
 */
package app.di;

import app.dao.PayrollStore;
import app.repository.UserRepository;

public final class ConverterModule {
  public static final ConverterModule INSTANCE = new ConverterModule();

  private ConverterModule() {}

  public static final UserRepository converter() {
    return new PayrollStore();
  }
}
