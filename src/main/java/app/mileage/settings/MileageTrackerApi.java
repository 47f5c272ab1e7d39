/*
 * Retrofit interface for a company's mileage tracker settings. One call reads them by company id
 * and one posts an update, and both answer with the same raw settings body.
 */
package app.mileage.settings;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import tech.branozo.atto.ui.settings.mileageTracker.data.MileageTrackerSettingsRaw;
import tech.branozo.atto.ui.settings.mileageTracker.data.UpdateMileageTrackerSettingsBody;

public interface MileageTrackerApi {

    /**
     * The company id fills the {id} path segment, and the trailing Continuation makes this a
     * suspending call.
     */
    @GET("v2/company-mileage-track/{id}")
    Object getMileageTrackerSettings(@Path("id") Integer companyId,
                                           Continuation<? super Response<MileageTrackerSettingsRaw>> continuation);

    @POST("v2/mileage-track")
    Object updateMileageTrackerSettings(@Body UpdateMileageTrackerSettingsBody body,
                                          Continuation<? super Response<MileageTrackerSettingsRaw>> continuation);
}
