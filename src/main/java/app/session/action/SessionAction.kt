package app.session.action

import tech.branozo.atto.network.memberActivity.TimeEntry
import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.request.ManualClockOutRequest
import tech.branozo.atto.network.request.TimeSheetNote

/**
 * manualClockIn, editTimeEntry and deleteTimeEntry default to false; other fields stay null when
 * unused.
 */
data class SessionAction(
    val timeSheetId: Int? = null,
    val timeSheetNote: TimeSheetNote? = null,
    val manualClockOut: ManualClockOutRequest? = null,
    val manualClockIn: Boolean = false,
    val editTimeEntry: Boolean = false,
    val deleteTimeEntry: Boolean = false,
    val timeEntry: TimeEntry? = null,
    val timeOffEntry: TimeOffEntry? = null,
    val actionType: ActionType = ActionType.NONE,
    val itemPosition: Int? = null,
    val timeEntryNoteAction: TimeEntryNoteAction? = null
)
