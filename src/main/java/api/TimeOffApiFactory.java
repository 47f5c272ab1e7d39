/*
 * A Dagger factory that builds a TimeOffRequestRepository around the TimeOffApi taken from its
 * provider. get() builds a new repository on every call, so sharing depends on the component's
 * scoping.
 */
package api;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class TimeOffApiFactory implements Factory<TimeOffRequestRepository> {
  private final Provider<TimeOffApi> apiProvider;

  public TimeOffApiFactory(Provider<TimeOffApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static TimeOffApiFactory create(Provider<TimeOffApi> apiProvider) {
    return new TimeOffApiFactory(apiProvider);
  }

  public static TimeOffRequestRepository provide(TimeOffApi api) {
    return new TimeOffRequestRepository(api);
  }

  @Override
  public TimeOffRequestRepository get() {
    return provide(apiProvider.get());
  }
}
