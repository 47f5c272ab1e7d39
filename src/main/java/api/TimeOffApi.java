/*
 * Declares the Retrofit HTTP endpoints for time-off requests, time-off entries and scheduling
 * conflicts. Each method is a Kotlin suspend function seen from Java: the last parameter is the
 * Continuation, and the Object return carries either the result or the coroutine suspension
 * marker. Paths are relative to the client's base URL, and each {id} placeholder takes the id
 * argument. Every result is wrapped in a Retrofit Response, so a non-2xx status comes back as a
 * Response rather than an exception, and callers must check isSuccessful before reading the body.
 */
package api;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry;
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry;
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse;
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw;
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw;
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestDetailsRaw;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestEditRaw;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestsRaw;

public interface TimeOffApi {
    @PUT("v2/time-off-request/requests/{id}")
    Object updateTimeOffRequest(@Path("id") String id, @Body WelvaDorRequestBody welvaDorRequestBody, Continuation<? super Response<MessageResponse>> continuation);
    @GET("v2/time-off-request/requests/{id}")
    Object fetchTimeOffRequest(@Path("id") String id, Continuation<? super Response<TimeOffRequestDetailsRaw>> continuation);
    @POST("v2/time-off-request/requests/{id}/cancel")
    Object cancelTimeOffRequest(@Path("id") String id, @Body ReviewRequestBody reviewRequestBody,  Continuation<? super Response<ResponseBody>> continuation);
    @POST("v2/time-off-request/requests/{id}/reject")
    Object rejectTimeOffRequest(@Path("id") String id, @Body ReviewRequestBody reviewRequestBody, Continuation<? super Response<ResponseBody>> continuation);
    @POST("v2/time-off-request/requests")
    Object createTimeOffRequest(@Body WelvaDorRequestBody welvaDorRequestBody, Continuation<? super Response<MessageResponse>> continuation);
    @POST("v2/time-off-request/requests/{id}/approve")
    Object approveTimeOffRequest(@Path("id") String id, @Body ReviewRequestBody reviewRequestBody, Continuation<? super Response<MessageWithConflictsRaw>> continuation);
    /**
     * Retrofit leaves out any query argument passed as null, so a null filter is simply missing
     * from the URL. The members list becomes one members[] parameter per element, for example
     * ["a","b"] gives two of them.
     */
    @GET("v2/time-off-request/requests")
    Object listTimeOffRequests(@Query("from") String from, @Query("page") Integer page, @Query("status") String status, @Query("to") String to, @Query("type") String type, @Query("members[]") List<String> members, Continuation<? super Response<TimeOffRequestsRaw>> continuation);
    /**
     * Time-off entries live under v2/time-entries, apart from the v2/time-off-request paths used
     * for requests.
     */
    @PUT("v2/time-entries/time-off-entry/{id}")
    Object updateTimeOffEntry(@Path("id") String id, @Body TimeOffEntry timeOffEntry, Continuation<? super Response<MessageResponse>> continuation);
    /**
     * The /edit variant of the line-34 fetch returns the form-shaped TimeOffRequestEditRaw instead
     * of the details model.
     */
    @GET("v2/time-off-request/requests/{id}/edit")
    Object fetchTimeOffRequestForEdit(@Path("id") String id, Continuation<? super Response<TimeOffRequestEditRaw>> continuation);
    @GET("v2/time-entries/{id}/edit")
    Object fetchTimeEntryForEdit(@Path("id") String id, Continuation<? super Response<TimeSheetShowResponse>> continuation);
    @POST("v2/time-entries/time-off-entry")
    Object createTimeOffEntry(@Body NewPTOEntry newPTOEntry, Continuation<? super Response<MessageResponse>> continuation);
    /**
     * Sends one dates[] parameter per list element plus member_uid.
     */
    @GET("v2/time-off-request/requests/conflicts")
    Object fetchSchedulingConflicts(@Query("dates[]") List<String> dates, @Query("member_uid") String memberUid, Continuation<? super Response<SchedulingConflictsResponseRaw>> continuation);
}
