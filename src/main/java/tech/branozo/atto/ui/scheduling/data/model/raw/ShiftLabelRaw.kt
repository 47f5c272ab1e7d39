package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Colors and text stay raw nullable strings, so any color parsing must handle null or malformed
 * values.
 */
@Keep
data class ShiftLabelRaw(
    @c_2("color")
    val color: String?,
    @c_2("text")
    val text: String?,
    @c_2("text_color")
    val textColor: String?
)
