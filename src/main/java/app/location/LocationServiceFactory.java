/*
 * A Dagger-style factory that builds a new LocationTracker from the Context given by
 * contextProvider on every get() call.
 */
package app.location;

import E5.a_2;

import android.content.Context;

import O4.d_2;

public final class LocationServiceFactory implements d_2 {
  private final a_2 contextProvider;

  public LocationServiceFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocationServiceFactory create(a_2 contextProvider) {
    return new LocationServiceFactory(contextProvider);
  }

  public static LocationTracker provide(Context context) {
    return new LocationTracker(context);
  }

  @Override
  public LocationTracker get() {
    // The provider's result is cast to Context, so anything else throws ClassCastException.
    return provide((Context) contextProvider.get());
  }
}
