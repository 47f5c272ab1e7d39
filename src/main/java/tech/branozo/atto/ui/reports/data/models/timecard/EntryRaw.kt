/*
 * Raw entry holding a time entry and a time-off entry, each nullable, so readers must check which
 * the JSON supplied.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EntryRaw(
    @SerializedName("time_entry") val timeEntry: TimeEntryRaw?,
    @SerializedName("time_off_entry") val timeOffEntry: TimeOffEntryRaw?
)
