/*
 * One day of a time-off item's week_days list, pairing a date with its entry and weekday.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffWeekOfDayRaw(
    @SerializedName("date")
    val date: String?,

    @SerializedName("entry")
    val entry: TimeOffEntryRaw?,

    @SerializedName("weekday")
    val weekday: TimeOffWeekdayRaw?
)
