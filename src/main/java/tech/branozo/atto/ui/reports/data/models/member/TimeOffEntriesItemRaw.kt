package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * One time-off row; fields come from JSON keys and any may be absent, so every one is nullable.
 * weekDays nests per-day rows.
 */
@Keep
data class TimeOffEntriesItemRaw(
    @c_2("date")
    val date: String?,

    @c_2("entry")
    val entry: TimeOffEntryRaw?,

    @c_2("weekday")
    val weekday: TimeOffWeekdayRaw?,

    @c_2("period_from")
    val periodFrom: String?,

    @c_2("period_to")
    val periodTo: String?,


    @c_2("name")
    val name: String?,

    @c_2("time")
    val time: String?,

    @c_2("week_days")
    val weekDays: List<TimeOffWeekOfDayRaw>?
)
