/*
 * Pairs a time entry ID string with its TimeSheetNote.
 */
package app.session.action

import tech.branozo.atto.network.timeSheetNote.TimeSheetNote

data class TimeEntryNoteAction(
    val timeEntryId: String,
    val timeSheetNote: TimeSheetNote
)
