package api;

import J5.d_2;

import i7.K_2;

import java.util.List;

import l6.E_2;

import l7.a_2;
import l7.f_2;
import l7.o_2;
import l7.p_2;
import l7.s_2;
import l7.t_2;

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

/**
 * Suspend-style endpoint declarations: each takes a trailing continuation and returns Object,
 * because the call may suspend instead of returning the response at once. Paths are relative to
 * the client's base URL; {id} is filled from the matching path parameter.
 */
public interface TimeOffApi {
    @p_2("v2/time-off-request/requests/{id}")
    Object updateTimeOffRequest(@s_2("id") String id, @a_2 WelvaDorRequestBody welvaDorRequestBody, d_2<? super K_2<MessageResponse>> continuation);
    @f_2("v2/time-off-request/requests/{id}")
    Object fetchTimeOffRequest(@s_2("id") String id, d_2<? super K_2<TimeOffRequestDetailsRaw>> continuation);
    /**
     * Cancel, reject and approve are POSTs to sub-paths of one request, each with a review body.
     * Only approve returns a typed body, which carries scheduling conflicts.
     */
    @o_2("v2/time-off-request/requests/{id}/cancel")
    Object cancelTimeOffRequest(@s_2("id") String id, @a_2 ReviewRequestBody reviewRequestBody,  d_2<? super K_2<E_2>> continuation);
    @o_2("v2/time-off-request/requests/{id}/reject")
    Object rejectTimeOffRequest(@s_2("id") String id, @a_2 ReviewRequestBody reviewRequestBody, d_2<? super K_2<E_2>> continuation);
    @o_2("v2/time-off-request/requests")
    Object createTimeOffRequest(@a_2 WelvaDorRequestBody welvaDorRequestBody, d_2<? super K_2<MessageResponse>> continuation);
    @o_2("v2/time-off-request/requests/{id}/approve")
    Object approveTimeOffRequest(@s_2("id") String id, @a_2 ReviewRequestBody reviewRequestBody, d_2<? super K_2<MessageWithConflictsRaw>> continuation);
    /**
     * All filters are query parameters. A null argument drops that parameter, and members[]
     * repeats once per list element.
     */
    @f_2("v2/time-off-request/requests")
    Object listTimeOffRequests(@t_2("from") String from, @t_2("page") Integer page, @t_2("status") String status, @t_2("to") String to, @t_2("type") String type, @t_2("members[]") List<String> members, d_2<? super K_2<TimeOffRequestsRaw>> continuation);
    /**
     * Unlike the routes above, this one and createTimeOffEntry target time-entries, not time-off
     * requests.
     */
    @p_2("v2/time-entries/time-off-entry/{id}")
    Object updateTimeOffEntry(@s_2("id") String id, @a_2 TimeOffEntry timeOffEntry, d_2<? super K_2<MessageResponse>> continuation);
    @f_2("v2/time-off-request/requests/{id}/edit")
    Object fetchTimeOffRequestForEdit(@s_2("id") String id, d_2<? super K_2<TimeOffRequestEditRaw>> continuation);
    @f_2("v2/time-entries/{id}/edit")
    Object fetchTimeEntryForEdit(@s_2("id") String id, d_2<? super K_2<TimeSheetShowResponse>> continuation);
    @o_2("v2/time-entries/time-off-entry")
    Object createTimeOffEntry(@a_2 NewPTOEntry newPTOEntry, d_2<? super K_2<MessageResponse>> continuation);
    /**
     * dates[] repeats once per date; the conflicts are checked for the one given member.
     */
    @f_2("v2/time-off-request/requests/conflicts")
    Object fetchSchedulingConflicts(@t_2("dates[]") List<String> dates, @t_2("member_uid") String memberUid, d_2<? super K_2<SchedulingConflictsResponseRaw>> continuation);
}
