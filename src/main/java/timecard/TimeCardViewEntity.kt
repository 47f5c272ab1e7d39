/*
 * Holds everything one time card row displays. The view holder uses localId as the key for the
 * edit, delete and timeline callbacks, and hides any section whose list is empty.
 */
package timecard

import reports.timecard.ReportsTimeCardListItemViewEntity
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import tech.branozo.atto.ui.reports.presentation.timecard.views.notes.TimeCardNotesView
import tech.branozo.atto.ui.reports.presentation.timecard.views.timesheets.timecarddetails.TimeClockReportsView

/**
 * canAddEntry alone does not enable the edit and delete buttons; the clock-out text must also
 * differ from "active".
 */
data class TimeCardViewEntity(
        val localId: String,
        val canAddEntry: Boolean,
        val title: String,
        val timeClockViewEntity: TimeClockReportsView.TimeClockReportsViewEntry,
        val breaksList: List<ReportsTimeCardListItemViewEntity>,
        val jobCodesList: List<ReportsTimeCardListItemViewEntity>,
        val notes: TimeCardNotesView.ViewEntry,
        val attachments: List<Attachment>,
        val modified: Boolean,
        val modifiedLabel: String?
)
