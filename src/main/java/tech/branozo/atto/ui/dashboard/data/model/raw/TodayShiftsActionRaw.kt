package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Background color and text color are separate strings; either may be null on its own.
 */
@Keep
data class TodayShiftsActionRaw(
    @JsonFieldName("text")
    val text: String?,
    @JsonFieldName("color")
    val color: String?,
    @JsonFieldName("text_color")
    val textColor: String?
)
