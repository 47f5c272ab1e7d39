/*
 * Groups open shifts under a title; the JSON array shifts fills items, and both may be null.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OpenShiftRaw(
    @SerializedName("title")
    val title: String?,
    @SerializedName("shifts")
    val items: List<OpenShiftItemRaw>?,
)
