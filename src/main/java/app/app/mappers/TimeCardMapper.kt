package app.mappers

import header.ReportHeader
import reports.timecard.TimeCardListItem
import network.ApiResponse
import app.timeoff.item.ReportsListItemViewEntity as ReportListItem
import res.R
import timecard.TimeCardViewEntity
import ui.reports.timecard.TimeSheetState

import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import tech.branozo.atto.ui.reports.data.models.timecard.AttachmentRaw
import tech.branozo.atto.ui.reports.data.models.timecard.JobsRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeEntryRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeOffEntryRaw
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView.NoteViewEntity
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.ReportsNoteView.ViewEntry
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView.TimeCardNotesEntry
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView.MapState
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView.TimeClockReportsViewEntry

/**
 * Turns the timesheet API response into the screen state and the view entities shown on it. Holds
 * no state between calls.
 */
object TimeCardMapper {

    fun toTimeSheetState(
        apiResponse: ApiResponse<TimeCardTimeSheetResponseRaw>?,
        featureAddEntry: Boolean
    ): TimeSheetState {

        // A null wrapper and a wrapper with null data both lead to the same Loading result.
        val response = apiResponse?.data

        // Missing or unsuccessful response → loading state
        if (response == null || apiResponse?.isSuccessful != true) {
            // A failed call also yields Loading rather than an error state, so callers cannot tell
            // a failure apart from a pending request here.
            return TimeSheetState.Loading
        }

        // Build header (shared by Empty + Success)
        val header = ReportHeader(
            status = response.period?.label.orEmpty(),
            title = response.header?.label.orEmpty(),
            reportId = response.header?.value.orEmpty()
        )

        // A missing entries list is treated exactly like an empty one.
        val entries = response.entriesList ?: emptyList()

        // ---------------------------
        //  HANDLE EMPTY CASE
        // ---------------------------
        if (entries.isEmpty()) {
            // Overview, time cards and time off are never built when there are no entries; only
            // the header is kept.
            return TimeSheetState.EmptyState(header)
        }

        // ---------------------------
        //  MAP OVERVIEW LIST
        // ---------------------------
        val overviewList = response.overviewList?.map {
            // A null overview list stays null in the success state instead of becoming empty.
            ReportListItem(
                name = it.label.orEmpty(),
                value = it.value.orEmpty()
            )
        }

        // ---------------------------
        //  MAP TIME CARD LIST
        // ---------------------------
        // Every entry is mapped, including those without a time entry
        val timeCardList = if (entries.any { it.timeEntry != null }) {
            // Entries without a time entry still produce a card with empty id and text, so the
            // list keeps one card per entry. With three entries where only the second has a time
            // entry, three cards come out and two are blank.
            entries.map { it.timeEntry }.map { raw ->
                TimeCardViewEntity(
                    id = raw?.id.orEmpty(),
                    enableActions = response.canAddEntry == true && featureAddEntry,
                    title = raw?.title.orEmpty(),
                    timeClockDetails = mapTimeClockDetails(raw),
                    timeClockBreaks = mapBreaks(raw?.breaksList),
                    timeClockJobs = mapJobs(raw?.jobsList),
                    timeCardNotes = mapTimeEntryNotes(raw),
                    attachments = mapAttachments(raw?.attachments),
                    showModified = raw?.modified == true,
                    modifiedLabel = raw?.modifiedLabel.orEmpty()
                )
            }
        } else null

        // ---------------------------
        //  MAP PAID TIME OFF
        // ---------------------------
        val timeOffRaw = entries.mapNotNull { it.timeOffEntry }.firstOrNull()
        // Only the first time-off entry supplies the id, the notes and the edit flag; any later
        // ones add rows to the list but nothing else.
        val paidTimeOffId = timeOffRaw?.id.orEmpty()

        // Every entry is mapped, including those without a time off entry
        val paidTimeOffList = if (entries.any { it.timeOffEntry != null }) {
            // Entries without a time-off entry give a row with an empty name and value, keeping
            // one row per entry.
            entries.map { it.timeOffEntry }.map {
                ReportListItem(
                    name = it?.name.orEmpty(),
                    value = it?.time.orEmpty()
                )
            }
        } else null

        // Null when no entry has time off, so the success state then carries no notes.
        val paidTimeOffNotes = timeOffRaw?.let { mapTimeOffNotes(it) }

        // ---------------------------
        //  SUCCESS STATE
        // ---------------------------
        return TimeSheetState.TimeSheetSuccessState(
            canAddTimeCard = response.canAddEntry == true,
            canAddTimeOffEntry = timeOffRaw?.canEditEntry == true,
            reportOverviewList = overviewList,
            timeCardList = timeCardList,
            paidTimeOffEntryId = paidTimeOffId,
            paidTimeOffList = paidTimeOffList,
            timeCardNotesEntry = paidTimeOffNotes,
            header = header
        )
    }

    // -------------------------------------------------------------------------
    // Mapping Helpers
    // -------------------------------------------------------------------------

    private fun mapTimeClockDetails(raw: TimeEntryRaw?): TimeClockReportsViewEntry {

        // No map image without a card, and none when both locations are null or empty even if a
        // card exists.
        val mapState = when {
            raw?.card == null -> MapState.NoMapImage
            // The earlier branch has ruled out a null raw, so raw is read here without a safe
            // call.
            raw.clockInLocation.isNullOrEmpty() && raw.clockOutLocation.isNullOrEmpty() -> MapState.NoMapImage
            else -> MapState.MapImage(raw.card)
        }

        // A null raw still yields an entry, with every text field empty and the modified flag
        // false.
        return TimeClockReportsViewEntry(
            id = raw?.id.orEmpty(),
            timeIn = raw?.clockIn.orEmpty(),
            timeOut = raw?.clockOut.orEmpty(),
            locationIn = raw?.clockInLocation.orEmpty(),
            locationOut = raw?.clockOutLocation.orEmpty(),
            showModified = raw?.modified == true,
            modifiedLabel = raw?.modifiedLabel.orEmpty(),
            mapState = mapState
        )
    }

    /**
     * Breaks reuse JobsRaw and leave out the pay amount that jobs carry.
     */
    private fun mapBreaks(list: List<JobsRaw>?) =
        list?.map {
            TimeCardListItem(
                name = it.name.orEmpty(),
                dateTimeOrTime = it.interval.orEmpty(),
                duration = it.duration.orEmpty()
            )
        } ?: emptyList()

    private fun mapJobs(list: List<JobsRaw>?) =
        list?.map {
            TimeCardListItem(
                name = it.name.orEmpty(),
                dateTimeOrTime = it.interval.orEmpty(),
                duration = it.duration.orEmpty(),
                pay = it.amount.orEmpty()
            )
        } ?: emptyList()

    /**
     * A null list becomes empty, so views never receive null attachments.
     */
    private fun mapAttachments(list: List<AttachmentRaw>?) =
        list?.map {
            Attachment(
                localId = it.localId.orEmpty(),
                url = it.url.orEmpty()
            )
        } ?: emptyList()

    /**
     * The trailing boolean on each note is true for the member note and false for the admin note,
     * matching isAdmin.
     */
    private fun mapTimeOffNotes(raw: TimeOffEntryRaw?): TimeCardNotesEntry {
        return TimeCardNotesEntry(
            memberEntry = ViewEntry(
                id = raw?.id.orEmpty(),
                memberAvatar = R.drawable.ic_member_avatar,
                isAdmin = false,
                viewEntity = when {
                    // Time-off notes carry no attachments, so a blank note shows as empty
                    // regardless of anything else.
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
            adminEntry = ViewEntry(
                id = raw?.id.orEmpty(),
                memberAvatar = R.drawable.ic_admin_avatar,
                isAdmin = true,
                viewEntity = when {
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
     * Same layout as the time-off notes, except that attachments decide whether a note counts as
     * empty.
     */
    private fun mapTimeEntryNotes(raw: TimeEntryRaw?): TimeCardNotesEntry {
        return TimeCardNotesEntry(
            memberEntry = ViewEntry(
                id = raw?.id.orEmpty(),
                memberAvatar = R.drawable.ic_member_avatar,
                isAdmin = false,
                viewEntity = when {
                    // A note with empty text but some attachments still becomes a Note, so the
                    // attachments stay visible.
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
            adminEntry = ViewEntry(
                id = raw?.id.orEmpty(),
                memberAvatar = R.drawable.ic_admin_avatar,
                isAdmin = true,
                viewEntity = when {
                    // The same attachments decide emptiness for both member and admin notes and
                    // are attached to both.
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
