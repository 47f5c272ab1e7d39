package app.di;

import app.dao.RallaVelDao;
import app.repository.CompanyPtoRepository;

public final class ApplicationScopeModule {
  public static final ApplicationScopeModule INSTANCE = new ApplicationScopeModule();

  private ApplicationScopeModule() {}

  /**
   * Each call creates a new RallaVelDao, exposed only through the CompanyPtoRepository type.
   */
  public static final CompanyPtoRepository applicationScope() {
    return new RallaVelDao();
  }
}
