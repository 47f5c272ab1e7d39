/*
 * A Dagger factory that builds a new DashboardViewModel from five providers on each get(). The
 * providers are untyped (Provider<?>), so the only type check is the cast in get(), and that check
 * depends on position. The first provider must yield a DashboardDataSource, then
 * CompanyRepository, PayrollStore, FeatureFlagsRepository and UpcomingShiftsRepository, in that
 * order.
 */
package app.dashboard;

import javax.inject.Provider;

import app.dashboard.remote.DashboardDataSource;

import dagger.internal.Factory;

import app.shifts.repository.UpcomingShiftsRepository;

import app.featureflags.repository.FeatureFlagsRepository;

import app.dao.CompanyRepository;
import app.dao.PayrollStore;

public final class CompositePresenterFactory implements Factory<DashboardViewModel> {
  private final Provider<?> firstProvider;

  private final Provider<?> secondProvider;

  private final Provider<?> thirdProvider;

  private final Provider<?> fourthProvider;

  private final Provider<?> fifthProvider;

  /**
   * The argument order is the contract: it must match the cast order in get(), or the first
   * mismatched provider fails with ClassCastException when get() runs.
   */
  public CompositePresenterFactory(
      Provider<?> firstProvider,
      Provider<?> secondProvider,
      Provider<?> thirdProvider,
      Provider<?> fourthProvider,
      Provider<?> fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static CompositePresenterFactory create(
      Provider<?> firstProvider,
      Provider<?> secondProvider,
      Provider<?> thirdProvider,
      Provider<?> fourthProvider,
      Provider<?> fifthProvider) {
    return new CompositePresenterFactory(
        firstProvider, secondProvider, thirdProvider, fourthProvider, fifthProvider);
  }

  public static DashboardViewModel provide(
      DashboardDataSource dashboardDataSource,
      CompanyRepository companyRepository,
      PayrollStore payrollStore,
      FeatureFlagsRepository featureFlagsRepository,
      UpcomingShiftsRepository upcomingShiftsRepository) {
    return new DashboardViewModel(
        dashboardDataSource,
        companyRepository,
        payrollStore,
        featureFlagsRepository,
        upcomingShiftsRepository);
  }

  @Override
  public DashboardViewModel get() {
    // Each get() call asks all five providers again before building the view model.
    return provide(
        (DashboardDataSource) firstProvider.get(),
        (CompanyRepository) secondProvider.get(),
        (PayrollStore) thirdProvider.get(),
        (FeatureFlagsRepository) fourthProvider.get(),
        (UpcomingShiftsRepository) fifthProvider.get());
  }
}
