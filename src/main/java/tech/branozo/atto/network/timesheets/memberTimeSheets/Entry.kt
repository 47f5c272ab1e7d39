/*
 * Gson model of one time entry; start, end and time stay raw strings, and only pto may be null.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

data class Entry(
    @SerializedName("start")
    val start: String = "",
    @SerializedName("end")
    val end: String = "",
    @SerializedName("pto")
    val pto: String? = null,
    @SerializedName("time")
    val time: String = "",
    @SerializedName("manual")
    val manual: Boolean = false
)
