package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keys come from JsonFieldName; a missing key leaves the field null.
 */
@Keep
data class SectionRaw(
    @JsonFieldName("header_title")
    val headerTitle: String?,
    @JsonFieldName("items")
    val items: List<ItemRaw>?
)
