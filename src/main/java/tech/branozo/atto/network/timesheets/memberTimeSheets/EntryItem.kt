package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName as c_2

/**
 * start, end and time are unparsed strings. id, manual and timeOff may be null, while grouped is
 * always present.
 */
data class EntryItem(
    @c_2("id")
    val id: String?,
    @c_2("start")
    val start: String,
    @c_2("end")
    val end: String,
    @c_2("time")
    val time: String,
    @c_2("grouped")
    val grouped: Boolean,
    @c_2("manual")
    val manual: Boolean?,
    @c_2("time_off")
    val timeOff: String?
)
