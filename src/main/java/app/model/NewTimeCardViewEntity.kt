/*
 * Holds what the time card form shows: member, dates, a pair of hour strings, job codes, breaks,
 * notes and attachments, each nullable.
 */
package app.model

import app.models.MemberViewEntity
import java.util.Date
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment

data class NewTimeCardViewEntity(
    val member: MemberViewEntity?,
    val dates: List<Date>?,
    val hours: Pair<String, String>?,
    val jobCodes: List<JobsItem>?,
    val breaks: List<BreaksItem>?,
    val notes: String?,
    val attachments: List<Attachment>?
)
