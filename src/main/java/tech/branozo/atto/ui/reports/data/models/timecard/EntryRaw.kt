package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Either entry may be null; nothing here requires exactly one to be present.
 */
@Keep
data class EntryRaw(
    @c_2("time_entry") val timeEntry: TimeEntryRaw?,
    @c_2("time_off_entry") val timeOffEntry: TimeOffEntryRaw?
)
