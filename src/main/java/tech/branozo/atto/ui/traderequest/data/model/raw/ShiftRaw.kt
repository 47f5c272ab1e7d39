/*
 * Gson model of one shift: identity, date, display text and a numeric icon code, all nullable
 * since absent keys stay null.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShiftRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("date")
    val date: DateRaw?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("icon_type")
    val iconType: Int?
)
