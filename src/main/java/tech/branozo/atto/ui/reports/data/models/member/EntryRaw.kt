/*
 * One Gson-parsed time entry: start and end text, grouped and manual flags, id, time and time-off
 * text.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only start is non-null in Kotlin, though Gson sets fields by reflection without checking Kotlin
 * nullability.
 */
@Keep
data class EntryRaw(
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String?,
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
