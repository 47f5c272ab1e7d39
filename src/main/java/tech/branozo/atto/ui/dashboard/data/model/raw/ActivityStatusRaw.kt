package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One activity bucket of the team activity overview: how many members, with its color and text.
 */
@Keep
data class ActivityStatusRaw(
    @JsonFieldName("count")
    val count: Int?,
    @JsonFieldName("color")
    val color: String?,
    @JsonFieldName("text")
    val text: String?
)
