package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Status text and color arrive as plain strings; nothing here checks the color format.
 */
@Keep
data class ShiftCurrentStatusRaw(
        @JsonFieldName("text")
        val text: String?,
        @JsonFieldName("color")
        val color: String?
)
