package app.timecard.data;

import i7.K_2;

import J5.d_2;

import java.util.List;

import l7.a_2;
import l7.b_2;
import l7.f_2;
import l7.o_2;
import l7.p_2;
import l7.s_2;

import tech.branozo.atto.network.MessageResponse;
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse;
import tech.branozo.atto.ui.reports.data.models.timecard.AttachmentRaw;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.EditTimeCardBody;
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.NewTimeCardBody;

/**
 * HTTP endpoints for time cards; each method suspends through the trailing continuation and
 * returns a wrapped response.
 */
public interface TimeCardApi {

    @o_2("v2/time-entries/manual-entry")
    Object createManualEntry(@a_2 NewTimeCardBody body,
            d_2<? super K_2<MessageResponse>> cont);

    /**
     * The path takes the timesheet's local id, not a server time entry id.
     */
    @f_2("v2/timesheet-attachments/{timesheet_local_id}")
    Object getTimesheetAttachments(@s_2("timesheet_local_id") String id,
            d_2<? super K_2<List<AttachmentRaw>>> cont);

    @b_2("v2/time-entries/{id}")
    Object deleteTimeEntry(@s_2("id") String id,
            d_2<? super K_2<MessageResponse>> cont);

    /**
     * Fetches the entry in the shape used to fill the edit form, distinct from the manual entry
     * update below.
     */
    @f_2("v2/time-entries/{id}/edit")
    Object getTimeEntryForEdit(@s_2("id") String id,
            d_2<? super K_2<TimeSheetShowResponse>> cont);

    /**
     * The id goes in the path and the edited fields go in the body; it uses a different HTTP verb
     * from creation.
     */
    @p_2("v2/time-entries/manual-entry/{id}")
    Object editManualEntry(@s_2("id") String id, @a_2 EditTimeCardBody body,
            d_2<? super K_2<MessageResponse>> cont);
}
