/*
 * Gson model for a status badge: colour string, text and integer icon code, each nullable.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusLabel(
    @SerializedName("color")
    val color: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("icon_type")
    val iconType: Int?
)
