package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Items may be null rather than empty; treat both as no rows.
 */
@Keep
data class SectionRaw(
    @c_2("header_title") val headerTitle: String?,
    @c_2("items") val items: List<ItemRaw>?
)
