package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only start is non-null, so a payload without "start" cannot map cleanly. The "manual" key fills
 * addedManually.
 */
@Keep
data class EntryRaw(
    @JsonFieldName("start")
    val start: String,
    @JsonFieldName("end")
    val end: String?,
    @JsonFieldName("grouped")
    val grouped: Boolean?,
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("manual")
    val addedManually: Boolean?,
    @JsonFieldName("time")
    val time: String?,
    @JsonFieldName("time_off")
    val timeOff: String?
)
