/*
 * Groups the time card report screen's inputs into one Serializable value so they can be passed in
 * a Bundle or intent extra.
 */
package ui.reports.timecard

import app.shifts.tabs.JobCodeFilter
import java.io.Serializable

data class TimeCardReportsFragmentArgs(
    val userUUID: String,
    val userName: String,
    val startDate: String,
    val endDate: String,
    val isGrouped: Boolean,
    val date: String,
    val localId: String,
    val openTab: JobCodeFilter
) : Serializable {
    companion object
}
