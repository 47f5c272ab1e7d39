package ui.reports.timecard

import java.io.Serializable

/** The time entry whose timeline the sheet shows. */
data class TimeLineBottomSheetArgs(val localId: String) : Serializable
