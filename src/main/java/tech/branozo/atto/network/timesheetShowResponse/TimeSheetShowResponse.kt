/*
 * Top-level Gson model for a timesheet show response; either nested entry may be absent and then
 * stays null.
 */
package tech.branozo.atto.network.timesheetShowResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeSheetShowResponse(
    @SerializedName("time_entry")
    val timeEntry: TimeEntry? = null,
    @SerializedName("time_off_entry")
    val timeOffEntry: TimeOffEntry? = null
)
