package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One day inside a time-off week list, pairing a date with its entry.
 */
@Keep
data class TimeOffWeekOfDayRaw(
    @c_2("date")
    val date: String?,

    @c_2("entry")
    val entry: TimeOffEntryRaw?,

    @c_2("weekday")
    val weekday: TimeOffWeekdayRaw?
)
