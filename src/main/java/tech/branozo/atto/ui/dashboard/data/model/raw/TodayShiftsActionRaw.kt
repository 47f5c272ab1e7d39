/*
 * Describes a today-shift action as its text, a color and a separate text color, all nullable
 * strings.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TodayShiftsActionRaw(
    @SerializedName("text")
    val text: String?,
    @SerializedName("color")
    val color: String?,
    @SerializedName("text_color")
    val textColor: String?
)
