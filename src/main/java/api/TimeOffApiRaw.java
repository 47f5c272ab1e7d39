package api;

import J5.d_2;

import java.util.List;

import app.timecard.welvador.NewRequestViewEntity;

import tech.branozo.atto.network.newPTOEntry.NewPTOEntry;
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry;
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody;
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody;

/**
 * Untyped mirror of TimeOffApi with the same operations and raw continuations. Only the conflicts
 * query differs: it takes a NewRequestViewEntity, so implementations must derive the dates and
 * member from it.
 */
public interface TimeOffApiRaw {

    Object updateTimeOffRequest(String id, WelvaDorRequestBody body, d_2 c);

    Object fetchTimeOffRequest(String id, d_2 c);

    Object cancelTimeOffRequest(String id, ReviewRequestBody body, d_2 c);

    Object rejectTimeOffRequest(String id, ReviewRequestBody body, d_2 c);

    Object createTimeOffRequest(WelvaDorRequestBody body, d_2 c);

    Object approveTimeOffRequest(String id, ReviewRequestBody body, d_2 c);

    /**
     * Parameter order matches TimeOffApi.listTimeOffRequests: from, page, status, to, type,
     * members.
     */
    Object listTimeOffRequests(String from, Integer page, String status, String to, String type, List members, d_2 c);

    Object updateTimeOffEntry(String id, TimeOffEntry body, d_2 c);

    Object fetchTimeOffRequestForEdit(String id, d_2 c);

    Object fetchTimeEntryForEdit(String id, d_2 c);

    Object createTimeOffEntry(NewPTOEntry body, d_2 c);

    Object fetchSchedulingConflicts(NewRequestViewEntity requestViewEntity, d_2 c);
}
