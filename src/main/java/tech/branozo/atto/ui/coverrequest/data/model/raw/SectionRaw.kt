/*
 * Groups item entries under one header title; the list is null, not empty, when its key is
 * missing.
 */
package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SectionRaw(
    @SerializedName("header_title") val headerTitle: String?,
    @SerializedName("items") val items: List<ItemRaw>?
)
