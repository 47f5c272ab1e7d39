/*
 * Holds a title and message read from JSON by Gson; either is null when its key is absent.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OverlapError(
    @SerializedName("title")
    val title: String?,
    @SerializedName("message")
    val message: String?,
)
