package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keys come from SerializedName; a missing key leaves the field null.
 */
@Keep
data class SectionRaw(
    @SerializedName("header_title")
    val headerTitle: String?,
    @SerializedName("items")
    val items: List<ItemRaw>?
)
