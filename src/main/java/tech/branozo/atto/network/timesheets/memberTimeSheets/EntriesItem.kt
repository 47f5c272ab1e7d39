/*
 * Gson model of one member timesheet row, carrying period bounds, a name, a date, a time string
 * and an optional weekday and entry.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.reports.data.models.member.Weekday

/**
 * weekDays holds further EntriesItem values of this same type, so rows can nest, and its list is
 * mutable.
 */
data class EntriesItem(
    @SerializedName("date")
    val date: String,
    @SerializedName("period_from")
    val periodFrom: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("week_days")
    val weekDays: MutableList<EntriesItem?> = mutableListOf(),
    @SerializedName("weekday")
    val weekDay: Weekday? = null,
    @SerializedName("entry")
    val entry: EntryItem? = null,
    @SerializedName("time")
    val time: String,
    @SerializedName("period_to")
    val periodTo: String
)
