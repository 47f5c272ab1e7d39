package app.timecard.entry

import java.io.Serializable
import tech.branozo.atto.network.timeEntryErrorResponse.EntriesItem

/**
 * The overlapping entries OverlapEntriesBottomSheetDialog lists (from a time entry's 422 reply).
 */
data class OverlapEntriesBottomSheetDialogArgs(val entries: List<EntriesItem>) : Serializable
