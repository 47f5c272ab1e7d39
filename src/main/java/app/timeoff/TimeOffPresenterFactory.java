package app.timeoff;

import E5.a_2;

import O4.d_2;

import app.dao.RallaVelDao;

/**
 * Despite the name, this builds a RallaVelViewModel, a new one per get() call, from a provider
 * that must yield a RallaVelDao.
 */
public final class TimeOffPresenterFactory implements d_2 {
  private final a_2 presenterProvider;

  public TimeOffPresenterFactory(a_2 presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static TimeOffPresenterFactory create(
      a_2 presenterProvider) {
    return new TimeOffPresenterFactory(presenterProvider);
  }

  public static RallaVelViewModel provide(RallaVelDao rallaVelDao) {
    return new RallaVelViewModel(rallaVelDao);
  }

  @Override
  public RallaVelViewModel get() {
    // The cast fails with ClassCastException if the bound provider returns anything other than a
    // RallaVelDao.
    return provide((RallaVelDao) presenterProvider.get());
  }
}
