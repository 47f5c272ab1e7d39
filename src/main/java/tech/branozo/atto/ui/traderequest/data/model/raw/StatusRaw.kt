/*
 * Gson model of status styling: background, border and text colours plus label text, each
 * nullable.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * icon_type is read as a String here, unlike StatusLabel's Int.
 */
@Keep
data class StatusRaw(
    @SerializedName(value = "background_color")
    val backgroundColor: String?,
    @SerializedName(value = "border_color")
    val borderColor: String?,
    @SerializedName(value = "color")
    val color: String?,
    @SerializedName(value = "text")
    val text: String?,
    @SerializedName(value = "icon_type")
    val iconType: String?
)
