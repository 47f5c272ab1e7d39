/*
 * Maps to the JSON keys from, to and type; all three are non-null strings that the caller must
 * supply.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PublishShiftsBody(
    @SerializedName("from")
    val from: String,
    @SerializedName("to")
    val to: String,
    @SerializedName("type")
    val type: String,
)
