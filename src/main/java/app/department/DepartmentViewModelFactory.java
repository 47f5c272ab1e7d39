/*
 * Builds a CompanyDepartmentPresenter from four stored suppliers. Nothing is fetched at
 * construction. On each get() every supplier is asked once, its value is cast to the matching
 * presenter constructor type, and newInstance creates a new presenter from them. newInstance can
 * also be called directly when the four collaborators are already at hand.
 */
package app.department;

import E5.a_2;

import O4.d_2;

import app.di2.DepartmentsUseCase;

import company.departments2.CompanyDepartmentView;

import app.repository.CompanyDepartmentStore;
import app.repository.CompanyRepository;

public final class DepartmentViewModelFactory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 settingsProvider;

  private final a_2 apiProvider;

  private final a_2 dispatcherProvider;

  public DepartmentViewModelFactory(
      a_2 repositoryProvider,
      a_2 settingsProvider,
      a_2 apiProvider,
      a_2 dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static DepartmentViewModelFactory create(
      a_2 repositoryProvider,
      a_2 settingsProvider,
      a_2 apiProvider,
      a_2 dispatcherProvider) {
    return new DepartmentViewModelFactory(repositoryProvider, settingsProvider, apiProvider, dispatcherProvider);
  }

  public static CompanyDepartmentPresenter newInstance(CompanyDepartmentView view,
      CompanyRepository repository, CompanyDepartmentStore store, DepartmentsUseCase useCase) {
    return new CompanyDepartmentPresenter(view, repository, store, useCase);
  }

  @Override
  public CompanyDepartmentPresenter get() {
    // The casts are bound by position: repositoryProvider must give the CompanyDepartmentView,
    // settingsProvider the CompanyRepository, apiProvider the CompanyDepartmentStore and
    // dispatcherProvider the DepartmentsUseCase. Any other wiring throws ClassCastException when
    // get() runs.
    return newInstance((CompanyDepartmentView) repositoryProvider.get(), (CompanyRepository) settingsProvider.get(),
        (CompanyDepartmentStore) apiProvider.get(), (DepartmentsUseCase) dispatcherProvider.get());
  }
}
