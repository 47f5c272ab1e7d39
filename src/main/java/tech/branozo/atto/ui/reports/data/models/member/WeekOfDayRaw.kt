/*
 * Holds one day's date, entry and weekday; same shape as TimeOffWeekOfDayRaw but using EntryRaw
 * and Weekday.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeekOfDayRaw(

    @SerializedName("date")
    val date: String?,

    @SerializedName("entry")
    val entry: EntryRaw?,

    @SerializedName("weekday")
    val weekday: Weekday?
)
