package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One day of a working-hours week, pairing a date with its entry.
 */
@Keep
data class WeekOfDayRaw(

    @c_2("date")
    val date: String?,

    @c_2("entry")
    val entry: EntryRaw?,

    @c_2("weekday")
    val weekday: Weekday?
)
