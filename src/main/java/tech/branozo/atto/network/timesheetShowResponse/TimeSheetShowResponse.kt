package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts are optional, so a response may hold a time entry, a time-off entry, both or neither.
 * Callers must null-check each.
 */
@Keep
data class TimeSheetShowResponse(
    @c_2("time_entry")
    val timeEntry: TimeEntry? = null,
    @c_2("time_off_entry")
    val timeOffEntry: TimeOffEntry? = null
)
