/*
 * Creates a new PayrollScheduleFragment on each get(). It takes the stored supplier's value, casts
 * it to RouteRepository and passes it through wrap. A supplier yielding another type fails with
 * ClassCastException.
 */
package app.di.injection;

import E5.a_2;

import O4.d_2;

import app.mileage3.RouteRepository;

public final class ReportProvider implements d_2 {
  private final a_2 delegate;

  public ReportProvider(a_2 delegate) {
    this.delegate = delegate;
  }

  public static ReportProvider create(a_2 delegate) {
    return new ReportProvider(delegate);
  }

  public static PayrollScheduleFragment wrap(RouteRepository routeRepository) {
    return new PayrollScheduleFragment(routeRepository);
  }

  @Override
  public PayrollScheduleFragment get() {
    return wrap((RouteRepository) delegate.get());
  }
}
