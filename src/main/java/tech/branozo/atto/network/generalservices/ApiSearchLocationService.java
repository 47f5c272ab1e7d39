/*
 * Declares a Retrofit suspending GET to v2/search-location that sends the search text as query
 * parameter q and returns a list of SearchLocationResponse matches.
 */
package tech.branozo.atto.network.generalservices;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse;

public interface ApiSearchLocationService {
    @GET("v2/search-location")
    Object searchLocation(@Query("q") String query, Continuation<? super Response<List<SearchLocationResponse>>> continuation);
}
