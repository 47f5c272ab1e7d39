/*
 * A repository-level contract that mirrors TimeOffApi one operation for one, but each suspend
 * method yields a Flow of Resource around app-level models instead of a Retrofit Response. The
 * Continuation parameter and Object return are the Java view of a suspend function.
 */
package api;

import app.common.resource.Resource;
import app.timeoff2.WelvaDorRequestResponseContainer;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import scheduling.SchedulingConflictsResponseContainer;

import java.util.List;

import app.timecard.welvador.NewRequestViewEntity;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry;
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry;
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse;
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw;
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody;

import timeoff.model.TimeOffRequestDetailsViewEntity;
import timeoff2.TimeOffRequestsViewEntity;

public interface TimeOffApiRaw {

    /**
     * Update and create produce a WelvaDorRequestResponseContainer, even though the matching
     * endpoints return MessageResponse, so an implementation has to map between the two.
     */
    Object updateTimeOffRequest(String id, WelvaDorRequestBody body, Continuation<? super Flow<? extends Resource<WelvaDorRequestResponseContainer>>> c);

    Object fetchTimeOffRequest(String id, Continuation<? super Flow<? extends Resource<TimeOffRequestDetailsViewEntity>>> c);

    /**
     * The endpoints return a raw ResponseBody, while this contract promises a MessageResponse for
     * cancel and reject.
     */
    Object cancelTimeOffRequest(String id, ReviewRequestBody body, Continuation<? super Flow<? extends Resource<MessageResponse>>> c);

    Object rejectTimeOffRequest(String id, ReviewRequestBody body, Continuation<? super Flow<? extends Resource<MessageResponse>>> c);

    Object createTimeOffRequest(WelvaDorRequestBody body, Continuation<? super Flow<? extends Resource<WelvaDorRequestResponseContainer>>> c);

    Object approveTimeOffRequest(String id, ReviewRequestBody body, Continuation<? super Flow<? extends Resource<MessageWithConflictsRaw>>> c);

    Object listTimeOffRequests(String from, Integer page, String status, String to, String type, List<String> members, Continuation<? super Flow<? extends Resource<TimeOffRequestsViewEntity>>> c);

    /**
     * Both entry operations emit Resource<Object>, so callers get no typed payload.
     */
    Object updateTimeOffEntry(String id, TimeOffEntry body, Continuation<? super Flow<? extends Resource<Object>>> c);

    Object fetchTimeOffRequestForEdit(String id, Continuation<? super Flow<? extends Resource<NewRequestViewEntity>>> c);

    Object fetchTimeEntryForEdit(String id, Continuation<? super Flow<? extends Resource<TimeSheetShowResponse>>> c);

    Object createTimeOffEntry(NewPTOEntry body, Continuation<? super Flow<? extends Resource<Object>>> c);

    /**
     * Takes a whole NewRequestViewEntity instead of the dates list and member uid that the
     * endpoint needs, so those must be derived from the entity.
     */
    Object fetchSchedulingConflicts(NewRequestViewEntity requestViewEntity, Continuation<? super Flow<? extends Resource<SchedulingConflictsResponseContainer>>> c);
}
