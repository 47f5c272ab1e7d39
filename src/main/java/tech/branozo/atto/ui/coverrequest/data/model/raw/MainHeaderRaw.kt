/*
 * Carries a header's title and description, its colors as strings and a nested status object, all
 * filled by Gson from JSON.
 */
package tech.branozo.atto.ui.coverrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.traderequest.data.model.raw.StatusRaw

@Keep
data class MainHeaderRaw(
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("background_color") val backgroundColor: String?,
    @SerializedName("title_color") val titleColor: String?,
    @SerializedName("description_color") val descriptionColor: String?,
    @SerializedName("status") val status: StatusRaw?
)
