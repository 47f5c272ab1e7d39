/*
 * Describes Retrofit endpoints for manual time entries and timesheet attachments as Kotlin suspend
 * functions seen from Java. Each method takes a trailing Continuation and returns Object, which is
 * either the result or a suspension marker. Each call resolves to a retrofit2 Response, so an HTTP
 * error status arrives as a Response to check rather than as an exception.
 */
package app.timecard.data;

import retrofit2.Response;

import kotlin.coroutines.Continuation;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse;
import tech.branozo.atto.ui.reports.data.models.timecard.AttachmentRaw;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.EditTimeCardBody;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.NewTimeCardBody;

public interface TimeCardApi {

    @POST("v2/time-entries/manual-entry")
    Object createManualEntry(@Body NewTimeCardBody body,
            Continuation<? super Response<MessageResponse>> cont);

    @GET("v2/timesheet-attachments/{timesheet_local_id}")
    Object getTimesheetAttachments(@Path("timesheet_local_id") String id,
            Continuation<? super Response<List<AttachmentRaw>>> cont);

    @DELETE("v2/time-entries/{id}")
    Object deleteTimeEntry(@Path("id") String id,
            Continuation<? super Response<MessageResponse>> cont);

    @GET("v2/time-entries/{id}/edit")
    Object getTimeEntryForEdit(@Path("id") String id,
            Continuation<? super Response<TimeSheetShowResponse>> cont);

    /**
     * Edits go to the manual-entry path with the id in it, while delete and edit-fetch use the
     * plain time-entries path.
     */
    @PUT("v2/time-entries/manual-entry/{id}")
    Object editManualEntry(@Path("id") String id, @Body EditTimeCardBody body,
            Continuation<? super Response<MessageResponse>> cont);
}
