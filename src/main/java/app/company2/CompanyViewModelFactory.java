/*
 * Builds a TimeOffPresenter from four injected suppliers. get() pulls one value from each
 * supplier, casts each to the matching constructor parameter type in a fixed order and passes them
 * to newInstance. create and the constructor only store the suppliers, so nothing is fetched until
 * get() runs. Each get() call constructs a new presenter.
 */
package app.company2;

import E5.a_2;

import O4.d_2;

import app.di.timecard.TimeOffEntriesFeature;
import app.di.timecard.TimeOffRequestsFeature;

import timeoffview.TimeOffView;

import app.repository.CompanyPtoRepository;

public final class CompanyViewModelFactory implements d_2 {
  private final a_2 repositoryProvider;

  private final a_2 settingsProvider;

  private final a_2 apiProvider;

  private final a_2 dispatcherProvider;

  public CompanyViewModelFactory(a_2 repositoryProvider,
      a_2 settingsProvider,
      a_2 apiProvider,
      a_2 dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.settingsProvider = settingsProvider;
    this.apiProvider = apiProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static CompanyViewModelFactory create(a_2 repositoryProvider,
      a_2 settingsProvider,
      a_2 apiProvider,
      a_2 dispatcherProvider) {
    return new CompanyViewModelFactory(repositoryProvider, settingsProvider, apiProvider, dispatcherProvider);
  }

  public static TimeOffPresenter newInstance(TimeOffView view, CompanyPtoRepository repository,
      TimeOffEntriesFeature store, TimeOffRequestsFeature dispatcher) {
    return new TimeOffPresenter(view, repository, store, dispatcher);
  }

  @Override
  public TimeOffPresenter get() {
    // Casts follow position, not field name: repositoryProvider must yield the TimeOffView,
    // settingsProvider the CompanyPtoRepository, apiProvider the TimeOffEntriesFeature and
    // dispatcherProvider the TimeOffRequestsFeature. A supplier wired in another order fails here
    // with ClassCastException.
    return newInstance((TimeOffView) repositoryProvider.get(), (CompanyPtoRepository) settingsProvider.get(),
        (TimeOffEntriesFeature) apiProvider.get(), (TimeOffRequestsFeature) dispatcherProvider.get());
  }
}
