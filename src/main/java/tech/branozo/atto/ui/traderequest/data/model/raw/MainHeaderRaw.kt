package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Colors arrive as strings and stay unparsed here; any field may be absent, so readers must handle
 * null.
 */
@Keep
data class MainHeaderRaw(
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("background_color")
    val backgroundColor: String?,
    @JsonFieldName("title_color")
    val titleColor: String?,
    @JsonFieldName("description_color")
    val descriptionColor: String?,
    @JsonFieldName("status")
    val status: StatusRaw?
)
