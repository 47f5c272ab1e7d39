/*
 * dao() creates a fresh FavoriteLocationDao each call, exposed as JobSitesRepository; the private
 * constructor permits only INSTANCE.
 */
package app.di;

import app.dao.FavoriteLocationDao;
import app.repository.JobSitesRepository;

public final class DaoModule {
  public static final DaoModule INSTANCE = new DaoModule();

  private DaoModule() {}

  public static final JobSitesRepository dao() {
    return new FavoriteLocationDao();
  }
}
