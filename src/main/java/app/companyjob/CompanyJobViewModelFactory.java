/*
 * Builds a CompanyJobsPresenter from four providers held as fields. Each call to get() asks every
 * provider for a value and passes the four values, in constructor order, to
 * provideCompanyJobViewModel, which creates a new presenter. create is a static shortcut for the
 * constructor, and provideCompanyJobViewModel can be called directly when the four dependencies
 * are already at hand.
 */
package app.companyjob;

import E5.a_2;
import O4.d_2;

import usecase.CompanyJobUseCase;

import app.repository.CompanyRepository;
import app.repository.LocalJobRepository;

import preferences.UserPreferences;

public final class CompanyJobViewModelFactory implements d_2<CompanyJobsPresenter> {
  /**
   * Supplies the CompanyJobUseCase, which becomes the presenter's first constructor argument.
   */
  private final a_2<CompanyJobUseCase> sourceProvider;

  private final a_2<CompanyRepository> repositoryProvider;

  private final a_2<LocalJobRepository> dataSourceProvider;

  private final a_2<UserPreferences> stateProvider;

  public CompanyJobViewModelFactory(a_2<CompanyJobUseCase> sourceProvider,
      a_2<CompanyRepository> repositoryProvider,
      a_2<LocalJobRepository> dataSourceProvider,
      a_2<UserPreferences> stateProvider) {
    this.sourceProvider = sourceProvider;
    this.repositoryProvider = repositoryProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.stateProvider = stateProvider;
  }

  public static CompanyJobViewModelFactory create(
      a_2<CompanyJobUseCase> sourceProvider,
      a_2<CompanyRepository> repositoryProvider,
      a_2<LocalJobRepository> dataSourceProvider,
      a_2<UserPreferences> stateProvider) {
    return new CompanyJobViewModelFactory(sourceProvider, repositoryProvider, dataSourceProvider, stateProvider);
  }

  public static CompanyJobsPresenter provideCompanyJobViewModel(CompanyJobUseCase source,
      CompanyRepository repository, LocalJobRepository dataSource, UserPreferences state) {
    return new CompanyJobsPresenter(source, repository, dataSource, state);
  }

  @Override
  public CompanyJobsPresenter get() {
    // Nothing is cached here, so each call builds a new presenter from whatever the providers
    // return at that moment.
    return provideCompanyJobViewModel(sourceProvider.get(), repositoryProvider.get(), dataSourceProvider.get(), stateProvider.get());
  }
}
