package api;

import E5.a_2;

import O4.d_2;

/**
 * Wraps the API in a new TimeOffRequestRepository per get(); the provider must yield a TimeOffApi.
 */
public final class TimeOffApiFactory implements d_2 {
  private final a_2 apiProvider;

  public TimeOffApiFactory(a_2 apiProvider) {
    this.apiProvider = apiProvider;
  }

  public static TimeOffApiFactory create(a_2 apiProvider) {
    return new TimeOffApiFactory(apiProvider);
  }

  public static TimeOffRequestRepository provide(TimeOffApi api) {
    return new TimeOffRequestRepository(api);
  }

  @Override
  public TimeOffRequestRepository get() {
    return provide((TimeOffApi) apiProvider.get());
  }
}
