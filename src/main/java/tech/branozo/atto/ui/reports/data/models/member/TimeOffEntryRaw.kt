/*
 * Holds a single time-off entry read from JSON, with its start, end, time and flags.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * start is typed non-null, unlike every other property; the JSON key manual maps to addedManually.
 */
@Keep
data class TimeOffEntryRaw(

    @SerializedName("start")
    val start: String,

    @SerializedName("end")
    val end: String?,

    @SerializedName("start_end")
    val startEnd: String?,

    @SerializedName("grouped")
    val grouped: Boolean?,

    @SerializedName("id")
    val id: String?,

    @SerializedName("manual")
    val addedManually: Boolean?,

    @SerializedName("time")
    val time: String?,

    @SerializedName("time_off")
    val timeOff: String?
)
