package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Raw wire form of a status label; text and color may be null.
 */
@Keep
data class StatusLabelRaw(
    @JsonFieldName("text") val text: String?,
    @JsonFieldName("color") val color: String?,
)
