/*
 * Gson binds a title, a description, their colours, a background colour and a nested StatusRaw;
 * colours stay plain strings, not parsed into colour values.
 */
package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MainHeaderRaw(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("title_color")
    val titleColor: String?,
    @SerializedName("description_color")
    val descriptionColor: String?,
    @SerializedName("status")
    val status: StatusRaw?
)
