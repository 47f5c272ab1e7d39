/*
 * Declares a Retrofit suspending GET to v2/location-address/{coordinates} that turns a coordinates
 * string into a GeocodeResponse. Because encoded is false, the path value is URL-encoded.
 */
package tech.branozo.atto.network.generalservices;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.GET;
import retrofit2.http.Path;

import tech.branozo.atto.network.favoriteLocations.GeocodeResponse;

public interface ApiGeoLocationService {

    @GET("v2/location-address/{coordinates}")
    Object getGeocodeFromCoordinates(@Path(value = "coordinates", encoded = false) String coordinates, Continuation<? super Response<GeocodeResponse>> continuation);
}
