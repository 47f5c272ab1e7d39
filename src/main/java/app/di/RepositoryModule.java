/*
 * repository() builds a new CompanyDao per call, typed as CompanyRepository; the private
 * constructor allows only INSTANCE.
 */
package app.di;

import app.data.CompanyDao;
import app.repository.CompanyRepository;

public final class RepositoryModule {
  public static final RepositoryModule INSTANCE = new RepositoryModule();

  private RepositoryModule() {}

  public static final CompanyRepository repository() {
    return new CompanyDao();
  }
}
