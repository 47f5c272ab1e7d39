/*
 * Gson binds an item's id, name, Date, title, description, StatusLabel, note and two integer type
 * codes; every field is nullable.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class, which Gson fills by reflection.
 */
@Keep
data class ItemRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("date")
    val date: Date?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("status_label")
    val statusLabel: StatusLabel?,
    @SerializedName("item_type")
    val itemType: Int?,
    @SerializedName("icon_type")
    val iconType: Int?,
    @SerializedName("note")
    val note: String?
)
