/*
 * Builds a TimeEntryViewModel for the injection framework from six providers. The constructor and
 * create only store the providers. get pulls one instance from each provider and hands them to
 * newInstance, which passes them on to the TimeEntryViewModel constructor in the same order.
 * newInstance can also be called directly with dependencies that are already built, which bypasses
 * the providers.
 */
package app.injection2;

import providers.InstanceProvider;

import factories.Factory;

import app.dao.MibeTraDao;
import app.dao.RallaVelDao;
import app.dao.CompanyRepository;
import app.dao.JobRepository;
import app.dao.PayrollStore;

import app.di.timecard.TimeOffEntriesFeature;

/**
 * Builds TimeEntryViewModel; the field names do not line up with their types (ptoDaoProvider holds
 * a MibeTraDao, payTypeStoreProvider a RallaVelDao).
 */
public final class InteractorFactory implements Factory<TimeEntryViewModel> {
  private final InstanceProvider<CompanyRepository> companyRepositoryProvider;

  private final InstanceProvider<JobRepository> jobRepositoryProvider;

  private final InstanceProvider<RallaVelDao> payTypeStoreProvider;

  private final InstanceProvider<PayrollStore> payrollStoreProvider;

  private final InstanceProvider<MibeTraDao> ptoDaoProvider;

  private final InstanceProvider<TimeOffEntriesFeature> timeOffEntriesFeatureProvider;

  /**
   * The parameters come in job, pay type store, payroll, company, pto, time-off order, which
   * differs from the order the fields are declared in; only this parameter order matters to
   * callers, and create, get and newInstance all follow it.
   */
  public InteractorFactory(
      InstanceProvider<JobRepository> jobRepositoryProvider,
      InstanceProvider<RallaVelDao> payTypeStoreProvider,
      InstanceProvider<PayrollStore> payrollStoreProvider,
      InstanceProvider<CompanyRepository> companyRepositoryProvider,
      InstanceProvider<MibeTraDao> ptoDaoProvider,
      InstanceProvider<TimeOffEntriesFeature> timeOffEntriesFeatureProvider) {
    this.jobRepositoryProvider = jobRepositoryProvider;
    this.payTypeStoreProvider = payTypeStoreProvider;
    this.payrollStoreProvider = payrollStoreProvider;
    this.companyRepositoryProvider = companyRepositoryProvider;
    this.ptoDaoProvider = ptoDaoProvider;
    this.timeOffEntriesFeatureProvider = timeOffEntriesFeatureProvider;
  }

  @Override
  public TimeEntryViewModel get() {
    // Providers are resolved in the same order as the parameters of newInstance, so any provider
    // whose get has side effects runs in that order each time a view model is built.
    return newInstance(
        jobRepositoryProvider.get(),
        payTypeStoreProvider.get(),
        payrollStoreProvider.get(),
        companyRepositoryProvider.get(),
        ptoDaoProvider.get(),
        timeOffEntriesFeatureProvider.get());
  }

  public static InteractorFactory create(
      InstanceProvider<JobRepository> jobRepositoryProvider,
      InstanceProvider<RallaVelDao> payTypeStoreProvider,
      InstanceProvider<PayrollStore> payrollStoreProvider,
      InstanceProvider<CompanyRepository> companyRepositoryProvider,
      InstanceProvider<MibeTraDao> ptoDaoProvider,
      InstanceProvider<TimeOffEntriesFeature> timeOffEntriesFeatureProvider) {
    return new InteractorFactory(
        jobRepositoryProvider,
        payTypeStoreProvider,
        payrollStoreProvider,
        companyRepositoryProvider,
        ptoDaoProvider,
        timeOffEntriesFeatureProvider);
  }

  /**
   * Forwards already-built dependencies unchanged and in the same order to the TimeEntryViewModel
   * constructor. Any change to that constructor's signature must be mirrored here, in get and in
   * create.
   */
  public static TimeEntryViewModel newInstance(JobRepository jobRepository,
      RallaVelDao payTypeStore, PayrollStore payrollStore, CompanyRepository companyRepository,
      MibeTraDao ptoDao, TimeOffEntriesFeature timeOffEntriesFeature) {
    return new TimeEntryViewModel(
        jobRepository,
        payTypeStore,
        payrollStore,
        companyRepository,
        ptoDao,
        timeOffEntriesFeature);
  }
}
