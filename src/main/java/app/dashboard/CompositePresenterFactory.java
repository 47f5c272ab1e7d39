package app.dashboard;

import E5.a_2;

import app.dashboard.remote.DashboardDataSource;

import O4.d_2;

import app.shifts.repository.UpcomingShiftsRepository;

import app.featureflags.repository.FeatureFlagsRepository;

import app.dao.CompanyRepository;
import app.dao.PayrollStore;

/**
 * Builds a new DashboardViewModel on every get(). The five providers are positional: first is the
 * data source, then company, payroll, feature flags and upcoming shifts.
 */
public final class CompositePresenterFactory implements d_2 {
  private final a_2 firstProvider;

  private final a_2 secondProvider;

  private final a_2 thirdProvider;

  private final a_2 fourthProvider;

  private final a_2 fifthProvider;

  public CompositePresenterFactory(
      a_2 firstProvider,
      a_2 secondProvider,
      a_2 thirdProvider,
      a_2 fourthProvider,
      a_2 fifthProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
    this.fifthProvider = fifthProvider;
  }

  public static CompositePresenterFactory create(
      a_2 firstProvider,
      a_2 secondProvider,
      a_2 thirdProvider,
      a_2 fourthProvider,
      a_2 fifthProvider) {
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
    // Order must match provide's parameters; swapping providers at construction only shows up as a
    // ClassCastException here at runtime.
    return provide(
        (DashboardDataSource) firstProvider.get(),
        (CompanyRepository) secondProvider.get(),
        (PayrollStore) thirdProvider.get(),
        (FeatureFlagsRepository) fourthProvider.get(),
        (UpcomingShiftsRepository) fifthProvider.get());
  }
}
