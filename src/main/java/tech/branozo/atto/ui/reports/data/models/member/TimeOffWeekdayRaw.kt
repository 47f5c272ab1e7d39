/*
 * Names a weekday for time-off data, read from the JSON keys day and name.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffWeekdayRaw(
    @SerializedName("day")
    val day: String?,
    @SerializedName("name")
    val name: String?
)
