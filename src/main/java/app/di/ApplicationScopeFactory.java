/*
 * Supplies a CompanyPtoRepository from ApplicationScopeModule.applicationScope(), which builds a
 * RallaVelDao; get() only forwards to the static provider.
 */
package app.di;

import app.repository.CompanyPtoRepository;

public final class ApplicationScopeFactory implements O4.d_2 {
  @Override
  public CompanyPtoRepository get() {
    return provideApplicationScope();
  }

  public static CompanyPtoRepository provideApplicationScope() {
    return (CompanyPtoRepository) O4.h_2.e(ApplicationScopeModule.applicationScope());
  }

  public static ApplicationScopeFactory create() {
    return ApplicationScopeHolder.INSTANCE;
  }

  /**
   * The JVM initializes this holder once, on the first create() call, so every caller shares one
   * factory.
   */
  private abstract static class ApplicationScopeHolder {
    private static final ApplicationScopeFactory INSTANCE = new ApplicationScopeFactory();
  }
}
