/*
 * Retrofit interface for the route endpoints, written in the Java form of Kotlin suspend
 * functions: each method takes a Continuation and returns Object. fetchRoute sends the start and
 * end points as GET query parameters and yields RouteDetailsRaw. createManualRoute posts a
 * ManualRouteBody and yields ManualRouteResponseRaw.
 */
package app.mileage3;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody;
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteResponseRaw;
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.RouteDetailsRaw;

public interface RouteApi {
    @GET("v2/route")
    Object fetchRoute(@Query("start_point") String startPoint, @Query("end_point") String endPoint, Continuation<? super Response<RouteDetailsRaw>> continuation);

    @POST("v2/timesheet-drives/create/manual")
    Object createManualRoute(@Body ManualRouteBody manualRouteBody, Continuation<? super Response<ManualRouteResponseRaw>> continuation);
}
