package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other models, iconType here is a String, so JSON must send text.
 */
@Keep
data class StatusRaw(
    @JsonFieldName(value = "background_color")
    val backgroundColor: String?,
    @JsonFieldName(value = "border_color")
    val borderColor: String?,
    @JsonFieldName(value = "color")
    val color: String?,
    @JsonFieldName(value = "text")
    val text: String?,
    @JsonFieldName(value = "icon_type")
    val iconType: String?
)
