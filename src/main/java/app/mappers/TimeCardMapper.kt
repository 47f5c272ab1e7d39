/*
 * Converts a Retrofit timesheet response into a TimeCardReportsState for the time card report.
 * toTimeSheetState is the only public entry point. It returns Error for a missing, bodiless or
 * unsuccessful response and EmptyState when there are no entries. Otherwise it returns a success
 * state holding the overview rows, one card per time entry, and the paid time off rows and notes.
 * Private helpers map each time entry's clock details, breaks, jobs, attachments and notes, plus
 * the notes of the first time-off entry. Null raw fields become empty strings, empty lists or
 * false.
 */
package app.mappers

import app.reports.model.ReportHeader
import reports.timecard.ReportsTimeCardListItemViewEntity
import retrofit2.Response
import app.timeoff.item.ReportsListItemViewEntity
import res.R
import timecard.TimeCardViewEntity
import ui.reports.timecard.TimeCardReportsState

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import tech.branozo.atto.ui.reports.data.models.timecard.AttachmentRaw
import tech.branozo.atto.ui.reports.data.models.timecard.JobsRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeEntryRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeOffEntryRaw
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView.NoteViewEntity
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView.ViewEntry
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView.ViewEntry as TimeCardNotesEntry
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView.TimeClockMapState
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView.TimeClockReportsViewEntry

object TimeCardMapper {

    /**
     * featureAddEntry acts as a local switch: canAddEntry is true only when both this flag and the
     * server's canAddEntry are true.
     */
    fun toTimeSheetState(
        apiResponse: Response<TimeCardTimeSheetResponseRaw>?,
        featureAddEntry: Boolean
    ): TimeCardReportsState {

        // A null wrapper and a wrapper with null data both lead to the same Error result.
        val response = apiResponse?.body()

        // Missing or unsuccessful response → error state
        if (response == null || apiResponse?.isSuccessful != true) {
            // The body is read before the success check, so a body that arrives on an unsuccessful
            // response still produces Error.
            return TimeCardReportsState.Error
        }

        // Build header (shared by Empty + Success)
        val header = ReportHeader(
            date = response.period?.label.orEmpty(),
            title = response.header?.label.orEmpty(),
            value = response.header?.value.orEmpty()
        )

        // A null entries list is handled like an empty one, so it also leads to EmptyState.
        val entries = response.entriesList ?: emptyList()

        // ---------------------------
        //  HANDLE EMPTY CASE
        // ---------------------------
        if (entries.isEmpty()) {
            // The empty state keeps only the header, and no overview, card or time-off data is
            // mapped.
            return TimeCardReportsState.EmptyState(header)
        }

        // ---------------------------
        //  MAP OVERVIEW LIST
        // ---------------------------
        val overviewList = response.overviewList?.map {
            // overviewList stays null, not empty, when the server omits the overview.
            ReportsListItemViewEntity(
                title = it.label.orEmpty(),
                value = it.value.orEmpty()
            )
        }

        // ---------------------------
        //  MAP TIME CARD LIST
        // ---------------------------
        // Only entries that carry a time entry are mapped
        val timeCardList = if (entries.any { it.timeEntry != null }) {
            // Entries without a time entry are skipped. With three entries where only the second
            // has a time entry, one card comes out.
            entries.mapNotNull { it.timeEntry }.map { raw ->
                TimeCardViewEntity(
                    localId = raw?.id.orEmpty(),
                    canAddEntry = response.canAddEntry == true && featureAddEntry,
                    title = raw?.title.orEmpty(),
                    timeClockViewEntity = mapTimeClockDetails(raw),
                    breaksList = mapBreaks(raw?.breaksList),
                    jobCodesList = mapJobs(raw?.jobsList),
                    notes = mapTimeEntryNotes(raw),
                    attachments = mapAttachments(raw?.attachments),
                    modified = raw?.modified == true,
                    modifiedLabel = raw?.modifiedLabel.orEmpty()
                )
            }
        } else null

        // ---------------------------
        //  MAP PAID TIME OFF
        // ---------------------------
        val timeOffRaw = entries.mapNotNull { it.timeOffEntry }.firstOrNull()
        // Only the first time-off entry supplies the id, the edit permission and the notes, even
        // when several appear. With no time-off entry the id is an empty string.
        val paidTimeOffId = timeOffRaw?.id.orEmpty()

        // Only entries that carry a time off entry are mapped
        val paidTimeOffList = if (entries.any { it.timeOffEntry != null }) {
            // Entries without a time-off entry are skipped, so no blank rows appear.
            entries.mapNotNull { it.timeOffEntry }.map {
                // Each time-off entry becomes one row, so two time-off entries give two rows while
                // only the first one drives the notes.
                ReportsListItemViewEntity(
                    title = it?.name.orEmpty(),
                    value = it?.time.orEmpty()
                )
            }
        } else null

        // The note view stays null when no entry carries time off.
        val paidTimeOffNotes = timeOffRaw?.let { mapTimeOffNotes(it) }

        // ---------------------------
        //  SUCCESS STATE
        // ---------------------------
        return TimeCardReportsState.TimeSheetSuccessState(
            canAddEntry = response.canAddEntry == true && featureAddEntry,
            canEditEntry = timeOffRaw?.canEditEntry == true,
            overViewList = overviewList,
            timeCardList = timeCardList,
            paidTimeOffLocalId = paidTimeOffId,
            paidTimeOffList = paidTimeOffList,
            paidTimeOffNoteView = paidTimeOffNotes,
            header = header
        )
    }

    // -------------------------------------------------------------------------
    // Mapping Helpers
    // -------------------------------------------------------------------------

    private fun mapTimeClockDetails(raw: TimeEntryRaw?): TimeClockReportsViewEntry {

        // The map image needs a card and at least one location. For example, card set with clockIn
        // location "A" and clockOut location null gives MapImage.
        val mapState = when {
            // Without a card there is never a map, even when locations are present.
            raw?.card == null -> TimeClockMapState.NoMapImage
            // A card with both locations null or empty still shows no map.
            raw.clockInLocation.isNullOrEmpty() && raw.clockOutLocation.isNullOrEmpty() -> TimeClockMapState.NoMapImage
            else -> TimeClockMapState.MapImage(raw.card)
        }

        // manual and note reuse the entry's modified flag and modifiedLabel, the same values the
        // card itself receives.
        return TimeClockReportsViewEntry(
            localId = raw?.id.orEmpty(),
            clockIn = raw?.clockIn.orEmpty(),
            clockOut = raw?.clockOut.orEmpty(),
            clockInAddress = raw?.clockInLocation.orEmpty(),
            clockOutAddress = raw?.clockOutLocation.orEmpty(),
            manual = raw?.modified == true,
            note = raw?.modifiedLabel.orEmpty(),
            mapState = mapState
        )
    }

    /**
     * Breaks reuse the JobsRaw type but leave out amount, so their rows have no subValue.
     */
    private fun mapBreaks(list: List<JobsRaw>?) =
        list?.map {
            ReportsTimeCardListItemViewEntity(
                title = it.name.orEmpty(),
                subTitle = it.interval.orEmpty(),
                value = it.duration.orEmpty()
            )
        } ?: emptyList()

    /**
     * Jobs map like breaks but also pass amount as subValue.
     */
    private fun mapJobs(list: List<JobsRaw>?) =
        list?.map {
            ReportsTimeCardListItemViewEntity(
                title = it.name.orEmpty(),
                subTitle = it.interval.orEmpty(),
                value = it.duration.orEmpty(),
                subValue = it.amount.orEmpty()
            )
        } ?: emptyList()

    /**
     * A null list gives an empty list, and each null field inside an attachment becomes an empty
     * string.
     */
    private fun mapAttachments(list: List<AttachmentRaw>?) =
        list?.map {
            Attachment(
                localId = it.localId.orEmpty(),
                url = it.url.orEmpty()
            )
        } ?: emptyList()

    /**
     * Time-off notes never carry attachments, because both Note branches pass emptyList(). The
     * trailing flag is true for the member note and false for the admin note.
     */
    private fun mapTimeOffNotes(raw: TimeOffEntryRaw?): TimeCardNotesEntry {
        return TimeCardNotesEntry(
            memberNote = ViewEntry(
                localId = raw?.id.orEmpty(),
                icon = R.drawable.ic_member_avatar,
                isAdmin = false,
                noteViewEntity = when {
                    // A null or empty member note gives EmptyNote, which keeps only the edit
                    // permission.
                    raw?.memberNote.isNullOrEmpty() ->
                        NoteViewEntity.EmptyNote(raw?.canEditMemberNote == true, true)

                    else ->
                        NoteViewEntity.Note(
                            raw?.memberNote.orEmpty(),
                            raw?.canEditMemberNote == true,
                            emptyList(),
                            true
                        )
                }
            ),
            adminNote = ViewEntry(
                localId = raw?.id.orEmpty(),
                icon = R.drawable.ic_admin_avatar,
                isAdmin = true,
                noteViewEntity = when {
                    // The admin note follows the same rule, but it uses the admin edit permission
                    // and false as the trailing flag.
                    raw?.adminNote.isNullOrEmpty() ->
                        NoteViewEntity.EmptyNote(raw?.canEditAdminNote == true, false)

                    else ->
                        NoteViewEntity.Note(
                            raw?.adminNote.orEmpty(),
                            raw?.canEditAdminNote == true,
                            emptyList(),
                            false
                        )
                }
            )
        )
    }

    /**
     * Both notes share the entry's attachment list, and a side shows EmptyNote only when its text
     * and the attachments are both empty.
     */
    private fun mapTimeEntryNotes(raw: TimeEntryRaw?): TimeCardNotesEntry {
        return TimeCardNotesEntry(
            memberNote = ViewEntry(
                localId = raw?.id.orEmpty(),
                icon = R.drawable.ic_member_avatar,
                isAdmin = false,
                noteViewEntity = when {
                    // For example, with a null member note and one attachment, the member side
                    // gets a Note with empty text and that one attachment.
                    raw?.memberNote.isNullOrEmpty() && raw?.attachments.isNullOrEmpty() ->
                        NoteViewEntity.EmptyNote(raw?.canEditMemberNote == true, true)

                    else ->
                        NoteViewEntity.Note(
                            raw?.memberNote.orEmpty(),
                            raw?.canEditMemberNote == true,
                            mapAttachments(raw?.attachments),
                            true
                        )
                }
            ),
            adminNote = ViewEntry(
                localId = raw?.id.orEmpty(),
                icon = R.drawable.ic_admin_avatar,
                isAdmin = true,
                noteViewEntity = when {
                    // The same attachments also appear under the admin note, so an attachment can
                    // turn both sides into Note at once.
                    raw?.adminNote.isNullOrEmpty() && raw?.attachments.isNullOrEmpty() ->
                        NoteViewEntity.EmptyNote(raw?.canEditAdminNote == true, false)

                    else ->
                        NoteViewEntity.Note(
                            raw?.adminNote.orEmpty(),
                            raw?.canEditAdminNote == true,
                            mapAttachments(raw?.attachments),
                            false
                        )
                }
            )
        )
    }
}
