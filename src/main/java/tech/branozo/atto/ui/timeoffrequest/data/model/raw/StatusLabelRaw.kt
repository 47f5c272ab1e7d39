/*
 * Holds a status label's text and color as read by Gson from JSON.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StatusLabelRaw(
    @SerializedName("text") val text: String?,
    @SerializedName("color") val color: String?,
)
