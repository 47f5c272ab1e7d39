package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.reports.data.models.member.Weekday

/**
 * This type nests itself: weekDays holds further EntriesItem values, any of which may be null.
 * date, name, time and the period bounds have no defaults and must always be supplied.
 */
data class EntriesItem(
    @c_2("date")
    val date: String,
    @c_2("period_from")
    val periodFrom: String,
    @c_2("name")
    val name: String,
    @c_2("week_days")
    val weekDays: MutableList<EntriesItem?> = mutableListOf(),
    @c_2("weekday")
    val weekDay: Weekday? = null,
    @c_2("entry")
    val entry: EntryItem? = null,
    @c_2("time")
    val time: String,
    @c_2("period_to")
    val periodTo: String
)
