/*
 * Supplies a JobSitesRepository from DaoModule.dao() via the static provideDao, which get() calls.
 */
package app.di;

import app.repository.JobSitesRepository;

public final class DaoFactory implements O4.d_2 {
  @Override
  public JobSitesRepository get() {
    return provideDao();
  }

  public static JobSitesRepository provideDao() {
    return (JobSitesRepository) O4.h_2.e(DaoModule.dao());
  }

  public static DaoFactory create() {
    return DaoHolder.INSTANCE;
  }

  /**
   * JVM class initialization creates INSTANCE once, on first create().
   */
  private abstract static class DaoHolder {
    private static final DaoFactory INSTANCE = new DaoFactory();
  }
}
