/*
 * Converts between network time entries, the editable time card view entity, and the request
 * bodies for creating or editing a card. Reading a TimeEntry, which may be null, fills missing
 * text with empty strings and a missing date with an empty list. Both body builders format dates
 * as yyyy-MM-dd, pass clock times through DateUtils.escapeText and turn null breaks or jobs into
 * empty lists. The new-card body keeps every date.
 */
package reports.timecard.mapper

import app.extensions.DateUtils
import app.model.NewTimeCardViewEntity
import app.models.MemberViewEntity
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.EditTimeCardBody
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.NewTimeCardBody
import tech.branozo.atto.ui.reports.presentation.timecard.newtimecard.data.models.SimpleAttachment

object TimeCardMapper {
    /**
     * A null list stays null; each attachment keeps only its local id and url.
     */
    private fun List<Attachment>?.toSimpleAttachments() =
        this?.map { SimpleAttachment(localId = it.localId, url = it.url) }

    /**
     * A null entry gives an empty member id and name, no dates, empty clock times, and null jobs,
     * breaks and notes. Attachments always start empty.
     */
    fun TimeEntry?.toTimeCardViewEntity() = NewTimeCardViewEntity(
        member = MemberViewEntity(
            userId = this?.uid ?: "",
            name = this?.memberName ?: ""
        ),
        dates = this?.date?.let { DateUtils.parse(it, "yyyy-MM-dd") }?.let {
            listOf(
                it
            )
        } ?: listOf(),
        hours = Pair(this?.clockIn ?: "", this?.clockOut ?: ""),
        jobCodes = this?.jobs,
        breaks = this?.breaks,
        notes = this?.note,
        attachments = listOf()
    )

    /**
     * Only the first date is sent; an empty or null dates list gives an empty date string.
     */
    fun NewTimeCardViewEntity.toEditTimeCardBody() = EditTimeCardBody(
        uid = this.member?.uid,
        date = this.dates?.firstOrNull()?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }.orEmpty(),
        clockIn = DateUtils.escapeText(this.hours?.first.orEmpty()),
        clockOut = DateUtils.escapeText(this.hours?.second.orEmpty()),
        note = this.notes,
        breaks = this.breaks ?: listOf(),
        jobs = this.jobCodes ?: listOf(),
        attachments = this.attachments?.toSimpleAttachments()
    )

    /**
     * For example, three selected dates become three formatted strings in the same order, and null
     * hours send empty strings through escapeText.
     */
    fun NewTimeCardViewEntity.toNewTimeCardBody() = NewTimeCardBody(
        uid = this.member?.uid,
        dates = this.dates?.map { DateUtils.formatDate(it, "yyyy-MM-dd") } ?: listOf(),
        clockIn = DateUtils.escapeText(this.hours?.first.orEmpty()),
        clockOut = DateUtils.escapeText(this.hours?.second.orEmpty()),
        note = this.notes,
        breaks = this.breaks ?: listOf(),
        jobs = this.jobCodes ?: listOf(),
        attachments = this.attachments?.toSimpleAttachments()
    )
}
