/*
 * Holds one time-off item read from JSON, nesting its entry, weekday and per-day rows for a week.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so callers must check each one for a missing key.
 */
@Keep
data class TimeOffEntriesItemRaw(
    @SerializedName("date")
    val date: String?,

    @SerializedName("entry")
    val entry: TimeOffEntryRaw?,

    @SerializedName("weekday")
    val weekday: TimeOffWeekdayRaw?,

    @SerializedName("period_from")
    val periodFrom: String?,

    @SerializedName("period_to")
    val periodTo: String?,


    @SerializedName("name")
    val name: String?,

    @SerializedName("time")
    val time: String?,

    @SerializedName("week_days")
    val weekDays: List<TimeOffWeekOfDayRaw>?
)
