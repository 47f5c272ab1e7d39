package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One activity bucket of the team activity overview: how many members, with its color and text.
 */
@Keep
data class ActivityStatusRaw(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("text")
    val text: String?
)
