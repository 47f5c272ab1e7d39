/*
 * Holds a shift's current status as text plus a color string, either possibly null.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ShiftCurrentStatusRaw(
        @SerializedName("text")
        val text: String?,
        @SerializedName("color")
        val color: String?
)
