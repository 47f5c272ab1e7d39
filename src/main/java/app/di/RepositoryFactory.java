/*
 * Supplies a CompanyRepository from RepositoryModule.repository(), a new CompanyDao; get()
 * forwards to static provideRepository.
 */
package app.di;

import app.repository.CompanyRepository;

public final class RepositoryFactory implements O4.d_2 {
  @Override
  public CompanyRepository get() {
    return provideRepository();
  }

  public static CompanyRepository provideRepository() {
    return (CompanyRepository) O4.h_2.e(RepositoryModule.repository());
  }

  public static RepositoryFactory create() {
    return RepositoryHolder.INSTANCE;
  }

  /**
   * The JVM creates INSTANCE once, when create() first touches this holder.
   */
  private abstract static class RepositoryHolder {
    private static final RepositoryFactory INSTANCE = new RepositoryFactory();
  }
}
