/*
 * Builds a UserSettingsPresenter from a view, the user settings and timesheet repositories, and a
 * LocalMarkNewChangesRepository. The constructor or create stores the four providers. get pulls
 * one value from each provider in the presenter's constructor order and passes them to
 * newInstance, which calls the constructor directly.
 */
package app.settings4;

import providers.InstanceProvider;

import factories.Factory;

import app.settings.view.UserSettingsView;

import app.repository.LocalMarkNewChangesRepository;
import app.repository.TimeSheetRepository;
import app.repository.UserSettingsRepository;

public final class UserSettingsPresenterFactory implements Factory<UserSettingsPresenter> {
  private final InstanceProvider<LocalMarkNewChangesRepository> markNewChangesRepositoryProvider;

  /**
   * The UserSettingsView used here is the imported app.settings.view type; a single-type import
   * takes precedence over the same-named interface in this package.
   */
  private final InstanceProvider<UserSettingsView> viewProvider;

  private final InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider;

  private final InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider;

  /**
   * The parameters come in view, settings, timesheet, change-marker order, which differs from the
   * order the fields are declared in; get, create and newInstance all use this parameter order.
   */
  public UserSettingsPresenterFactory(
      InstanceProvider<UserSettingsView> viewProvider,
      InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider,
      InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider,
      InstanceProvider<LocalMarkNewChangesRepository> markNewChangesRepositoryProvider) {
    this.viewProvider = viewProvider;
    this.userSettingsRepositoryProvider = userSettingsRepositoryProvider;
    this.timeSheetRepositoryProvider = timeSheetRepositoryProvider;
    this.markNewChangesRepositoryProvider = markNewChangesRepositoryProvider;
  }

  @Override
  public UserSettingsPresenter get() {
    return newInstance(
        viewProvider.get(),
        userSettingsRepositoryProvider.get(),
        timeSheetRepositoryProvider.get(),
        markNewChangesRepositoryProvider.get());
  }

  public static UserSettingsPresenterFactory create(
      InstanceProvider<UserSettingsView> viewProvider,
      InstanceProvider<UserSettingsRepository> userSettingsRepositoryProvider,
      InstanceProvider<TimeSheetRepository> timeSheetRepositoryProvider,
      InstanceProvider<LocalMarkNewChangesRepository> markNewChangesRepositoryProvider) {
    return new UserSettingsPresenterFactory(
        viewProvider,
        userSettingsRepositoryProvider,
        timeSheetRepositoryProvider,
        markNewChangesRepositoryProvider);
  }

  /**
   * Bypasses the providers, for callers that already hold built dependencies.
   */
  public static UserSettingsPresenter newInstance(UserSettingsView view,
      UserSettingsRepository userSettingsRepository,
      TimeSheetRepository timeSheetRepository,
      LocalMarkNewChangesRepository markNewChangesRepository) {
    return new UserSettingsPresenter(view, userSettingsRepository,
        timeSheetRepository, markNewChangesRepository);
  }
}
