package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field nullable; itemType and iconType are raw integers from the response, and date uses
 * Date, not DateRaw.
 */
@Keep
data class ItemRaw(
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("date")
    val date: Date?,
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("status_label")
    val statusLabel: StatusLabel?,
    @JsonFieldName("item_type")
    val itemType: Int?,
    @JsonFieldName("icon_type")
    val iconType: Int?,
    @JsonFieldName("note")
    val note: String?
)
