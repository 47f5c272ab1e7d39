package tech.branozo.atto.ui.traderequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keep stops shrinking from renaming these reflected fields; each may be null.
 */
@Keep
data class StatusLabel(
    @JsonFieldName("color")
    val color: String?,
    @JsonFieldName("text")
    val text: String?,
    @JsonFieldName("icon_type")
    val iconType: Int?
)
