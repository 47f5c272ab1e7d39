package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only start is non-nullable, so every other field may be missing from the payload. The manual key
 * maps to addedManually.
 */
@Keep
data class TimeOffEntryRaw(

    @c_2("start")
    val start: String,

    @c_2("end")
    val end: String?,

    @c_2("start_end")
    val startEnd: String?,

    @c_2("grouped")
    val grouped: Boolean?,

    @c_2("id")
    val id: String?,

    @c_2("manual")
    val addedManually: Boolean?,

    @c_2("time")
    val time: String?,

    @c_2("time_off")
    val timeOff: String?
)
