package app.mileage3;

import coroutines.Continuation;

import http.ApiResponse;

import api.Body;
import api.Get;
import api.Post;
import api.Query;

import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody;
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteResponseRaw;
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.RouteDetailsRaw;

/**
 * Both paths are relative, so they resolve against whatever base URL the HTTP client is configured
 * with.
 */
public interface RouteApi {
    /**
     * Start and end go as query parameters named start_point and end_point; a null argument is
     * usually left out of the query by such clients.
     */
    @Get("v2/route")
    Object fetchRoute(@Query("start_point") String startPoint, @Query("end_point") String endPoint, Continuation<? super ApiResponse<RouteDetailsRaw>> continuation);

    /**
     * The manual route travels as a serialized request body.
     */
    @Post("v2/timesheet-drives/create/manual")
    Object createManualRoute(@Body ManualRouteBody manualRouteBody, Continuation<? super ApiResponse<ManualRouteResponseRaw>> continuation);
}
