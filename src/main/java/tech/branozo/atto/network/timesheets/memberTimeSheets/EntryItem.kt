/*
 * Gson model of a single entry inside an EntriesItem row, holding start, end and time strings.
 */
package tech.branozo.atto.network.timesheets.memberTimeSheets

import com.google.gson.annotations.SerializedName

/**
 * Only id, manual and timeOff are nullable, so only those keys may be absent or null.
 */
data class EntryItem(
    @SerializedName("id")
    val id: String?,
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
    @SerializedName("time")
    val time: String,
    @SerializedName("grouped")
    val grouped: Boolean,
    @SerializedName("manual")
    val manual: Boolean?,
    @SerializedName("time_off")
    val timeOff: String?
)
