/*
 * Provides ClassicRalleLorPresenter instances from one untyped provider. The static provide method
 * builds directly from a TimecardRepository, and get() adapts the provider's value to it.
 */
package bottomsheet;

import E5.a_2;

import O4.d_2;

import timecard.repository.TimecardRepository;

import tech.branozo.atto.ui.scheduling.classictimeoff.presenter.ClassicRalleLorPresenter;

/**
 * Creates a new ClassicRalleLorPresenter per get(); the provider must yield a
 * TimecardRepository or the cast throws.
 */
public final class BottomSheetPresenterFactory implements
    d_2 {
  /**
   * Untyped provider; the cast in get() is the only check on what it returns.
   */
  private final a_2 presenterProvider;

  public BottomSheetPresenterFactory(a_2 presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static BottomSheetPresenterFactory create(
      a_2 presenterProvider) {
    return new BottomSheetPresenterFactory(presenterProvider);
  }

  /**
   * Lets callers build a presenter without going through a provider.
   */
  public static ClassicRalleLorPresenter provide(TimecardRepository timecardRepository) {
    return new ClassicRalleLorPresenter(timecardRepository);
  }

  @Override
  public ClassicRalleLorPresenter get() {
    // The provider is queried again on each call, so no repository or presenter is cached here.
    return provide((TimecardRepository) presenterProvider.get());
  }
}
