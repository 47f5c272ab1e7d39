/*
 * Wires a ValroMexRepositoryImpl from a RouteApi, a location search service, mileage tracker
 * settings and a geolocation service. The constructor or create keeps the providers. get pulls one
 * instance from each provider and forwards them to newInstance, which calls the repository
 * constructor directly.
 */
package app.mileage3;

import providers.InstanceProvider;

import factories.Factory;

import app.mileage.settings.MileageTrackerSettingsDataSource;

import tech.branozo.atto.network.generalservices.ApiGeoLocationService;
import tech.branozo.atto.network.generalservices.ApiSearchLocationService;

/**
 * Builds ValroMexRepositoryImpl from four providers, each resolved again on every get call.
 */
public final class LocationRepositoryFactory implements Factory<ValroMexRepositoryImpl> {
  private final InstanceProvider<ApiGeoLocationService> geoServiceProvider;

  /**
   * Despite its name, this provider supplies the MileageTrackerSettingsDataSource, which
   * newInstance receives as locationSettings.
   */
  private final InstanceProvider<MileageTrackerSettingsDataSource> locationProvider;

  private final InstanceProvider<RouteApi> routeApiProvider;

  private final InstanceProvider<ApiSearchLocationService> searchServiceProvider;

  /**
   * The parameters come in route API, search service, settings, geo service order, which differs
   * from the order the fields are declared in; create, get and newInstance all follow this
   * parameter order.
   */
  public LocationRepositoryFactory(
      InstanceProvider<RouteApi> routeApiProvider,
      InstanceProvider<ApiSearchLocationService> searchServiceProvider,
      InstanceProvider<MileageTrackerSettingsDataSource> locationProvider,
      InstanceProvider<ApiGeoLocationService> geoServiceProvider) {
    this.routeApiProvider = routeApiProvider;
    this.searchServiceProvider = searchServiceProvider;
    this.locationProvider = locationProvider;
    this.geoServiceProvider = geoServiceProvider;
  }

  @Override
  public ValroMexRepositoryImpl get() {
    // Providers are resolved in constructor order, which matches the ValroMexRepositoryImpl
    // constructor argument order.
    return newInstance(
        routeApiProvider.get(),
        searchServiceProvider.get(),
        locationProvider.get(),
        geoServiceProvider.get());
  }

  /**
   * Static entry point that only calls the constructor with the same four providers in the same
   * order, adding no checks or caching.
   */
  public static LocationRepositoryFactory create(
      InstanceProvider<RouteApi> routeApiProvider,
      InstanceProvider<ApiSearchLocationService> searchServiceProvider,
      InstanceProvider<MileageTrackerSettingsDataSource> locationProvider,
      InstanceProvider<ApiGeoLocationService> geoServiceProvider) {
    return new LocationRepositoryFactory(
        routeApiProvider, searchServiceProvider, locationProvider, geoServiceProvider);
  }

  /**
   * Static builder that skips the providers; the argument order must stay aligned with the
   * ValroMexRepositoryImpl constructor.
   */
  public static ValroMexRepositoryImpl newInstance(RouteApi routeApi,
      ApiSearchLocationService searchService, MileageTrackerSettingsDataSource locationSettings,
      ApiGeoLocationService geoService) {
    return new ValroMexRepositoryImpl(routeApi, searchService, locationSettings, geoService);
  }
}
