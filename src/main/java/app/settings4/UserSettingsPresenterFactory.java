package app.settings4;

import providers.InstanceProvider;

import factories.Factory;

import usecases.UserSettingsUseCase;

import repositories.PayrollRepository;
import repositories.TimeSheetRepository;
import repositories.UserSettingsRepository;

/**
 * Builds UserSettingsPresenter from four providers resolved afresh on each get call.
 */
public final class UserSettingsPresenterFactory implements Factory<UserSettingsPresenter> {
  private final InstanceProvider<PayrollRepository> payrollRepositoryProvider;

  private final InstanceProvider<UserSettingsUseCase> userSettingsUseCaseProvider;

  private final InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider;

  private final InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * Fields are declared in a different order from these parameters; the parameter order is what
   * get, create and newInstance depend on.
   */
  public UserSettingsPresenterFactory(
      InstanceProvider<UserSettingsUseCase> userSettingsUseCaseProvider,
      InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider,
      InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider,
      InstanceProvider<PayrollRepository> payrollRepositoryProvider) {
    this.userSettingsUseCaseProvider = userSettingsUseCaseProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.timeSheetRepositoryProvider = timeSheetRepositoryProvider;
    this.payrollRepositoryProvider = payrollRepositoryProvider;
  }

  @Override
  public UserSettingsPresenter get() {
    return newInstance(
        userSettingsUseCaseProvider.get(),
        userSettingsRepositoryProvider.get(),
        timeSheetRepositoryProvider.get(),
        payrollRepositoryProvider.get());
  }

  public static UserSettingsPresenterFactory create(
      InstanceProvider<UserSettingsUseCase> userSettingsUseCaseProvider,
      InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider,
      InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider,
      InstanceProvider<PayrollRepository> payrollRepositoryProvider) {
    return new UserSettingsPresenterFactory(
        userSettingsUseCaseProvider,
        userSettingsRepositoryProvider,
        timeSheetRepositoryProvider,
        payrollRepositoryProvider);
  }

  public static UserSettingsPresenter newInstance(UserSettingsUseCase userSettingsUseCase,
      UserSettingsRepository userSettingsRepository,
      TimeSheetRepository timeSheetRepository, PayrollRepository payrollRepository) {
    return new UserSettingsPresenter(userSettingsUseCase, userSettingsRepository,
        timeSheetRepository, payrollRepository);
  }
}
