/*
 * Bundles a user ID and name, start and end date strings and a JobCodeFilter tab as one
 * Serializable value.
 */
package app.member.report

import app.shifts.tabs.JobCodeFilter
import java.io.Serializable

data class MemberReportFragmentArgs(
    var userUID: String,
    var userName: String,
    val startDate: String,
    val endDate: String,
    val openTab: JobCodeFilter
) : Serializable {

    companion object
}
