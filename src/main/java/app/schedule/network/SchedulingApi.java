/*
 * Retrofit interface for the scheduling backend. It covers listing, reading, creating, editing,
 * deleting, taking, dropping, publishing and replacing shifts, bulk clears and open-marking over a
 * date range, conflict checks and a schedule report. Every method takes a trailing Continuation
 * and returns Object, the form a Kotlin suspend function has. Each wraps its body type in Response
 * so callers can inspect the HTTP status. Shift ids are passed as strings.
 */
package app.schedule.network;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.MessageWithTitleResponse;
import tech.branozo.atto.ui.scheduling.conflicts.data.GetShiftConflictsBody;
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw;
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftBody;
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftDetailsRaw;
import tech.branozo.atto.ui.scheduling.data.model.raw.FromToDateBody;
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw;
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftBody;
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftResponse;
import tech.branozo.atto.ui.scheduling.data.model.raw.PublishShiftsBody;
import tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesListRaw;
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw;
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.AvailableMemberRaw;
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.ReplaceShiftBody;
import tech.branozo.atto.ui.scheduling.shiftdetails.data.model.raw.ReplaceShiftRaw;

public interface SchedulingApi {

    /**
     * Each list is sent as repeated bracketed keys, so jobCodes [3, 7] becomes
     * job_codes[]=3&job_codes[]=7. Retrofit omits a query parameter whose value is null, so
     * callers can skip a filter by passing null.
     */
    @GET("v2/schedule/shifts")
    Object getShifts(
            @Query("from") String from,
            @Query("to") String to,
            @Query("job_codes[]") List<Integer> jobCodes,
            @Query("job_sites[]") List<Integer> jobSites,
            @Query("members[]") List<String>memberIds,
            @Query("type") String shiftTypes, Continuation<? super Response<SchedulesListRaw>> continuation
    );

    /**
     * Reads a shift's edit details, which come back as a different body type from getShiftDetails
     * below.
     */
    @GET("v2/schedule/shifts/{id}/edit")
    Object getEditShiftDetails(@Path("id") String id,
                               Continuation<? super Response<EditShiftDetailsRaw>> continuation);

    /**
     * Both values fill path segments, with requestsIds as the segment after the shift id. For
     * example, id 12 and requestsIds "4" give v2/schedule/shifts/12/4.
     */
    @GET("v2/schedule/shifts/{id}/{requests}")
    Object getShiftDetails(
            @Path("id") String id,
            @Path("requests") String requestsIds,
            Continuation<? super Response<ShiftDetailsRaw>> continuation
    );

    /**
     * Creating and editing both answer with NewShiftResponse.
     */
    @POST("v2/schedule/shifts")
    Object createShift(@Body NewShiftBody body, Continuation<? super Response<NewShiftResponse>> continuation);

    @PUT("v2/schedule/shifts/{id}")
    Object editShift(
            @Path("id") String id,
            @Body EditShiftBody body,
            Continuation<? super Response<NewShiftResponse>> continuation
    );

    @DELETE("v2/schedule/shifts/{id}")
    Object deleteShift(@Path("id") String id, Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Taking a shift can report conflicts in its answer, unlike dropping, which returns only a
     * message.
     */
    @POST("v2/schedule/shifts/{id}/take")
    Object takeShift(@Path("id") String id,Continuation<? super Response<MessageWithConflictsRaw>> continuation);

    @POST("v2/schedule/shifts/{id}/drop")
    Object dropShift(@Path("id") String id, Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Publishes the shifts described by the body, while publishShift below publishes one by id.
     * Both may answer with conflicts.
     */
    @POST("v2/schedule/shifts/publish")
    Object publishShifts(@Body PublishShiftsBody body,
                         Continuation<? super Response<MessageWithConflictsRaw>> continuation);

    @POST("v2/schedule/shifts/{id}/publish")
    Object publishShift(@Path("id") String id,
                        Continuation<? super Response<MessageWithConflictsRaw>> continuation);

    /**
     * clearSchedule, markShiftsOpen and clearUnpublishedShifts all take the same from/to body and
     * answer with a message.
     */
    @POST("v2/schedule/shifts/clear-schedule")
    Object clearSchedule(@Body FromToDateBody body, Continuation<? super Response<MessageResponse>> continuation);

    @POST("v2/schedule/shifts/mark-shifts-open")
    Object markShiftsOpen(@Body FromToDateBody body, Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Queries conflicts with POST and a body rather than GET with query parameters.
     */
    @POST("v2/schedule/shifts/scheduling-conflict")
    Object getSchedulingConflicts(@Body GetShiftConflictsBody body,
                                  Continuation<? super Response<SchedulingConflictsResponseRaw>> continuation);

    @POST("v2/schedule/shifts/clear-unpublished-shifts")
    Object clearUnpublishedShifts(@Body FromToDateBody body,
                                  Continuation<? super Response<MessageResponse>> continuation);

    /**
     * Takes the same filters as getShifts, but type comes third here. Retrofit appends query
     * parameters in declaration order, so the URL order differs between the two calls.
     */
    @GET("v2/report/schedule")
    Object getReport(
            @Query("from") String from,
            @Query("to") String to,
            @Query("type") String shiftTypes,
            @Query("job_codes[]") List<Integer> jobCodes,
            @Query("job_sites[]") List<Integer> jobSites,
            @Query("members[]") List<String> memberIds,
            Continuation<? super Response<MessageWithTitleResponse>> continuation
    );

    /**
     * Answers with a bare JSON list rather than a wrapper object, read as
     * List<AvailableMemberRaw>.
     */
    @GET("v2/schedule/shifts/{id}/replace/available-members")
    Object getAvailableMembers(@Path("id") String id,
                               Continuation<? super Response<List<AvailableMemberRaw>>> continuation);

    @POST("v2/schedule/shifts/{id}/replace")
    Object replaceShift(
            @Path("id") String id,
            @Body ReplaceShiftBody body,
            Continuation<? super Response<ReplaceShiftRaw>> continuation
    );

}
