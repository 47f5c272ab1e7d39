/*
 * Holds an upcoming shift's date with day and month both as nullable strings.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpcomingShiftDateRaw(
        @SerializedName("day")
        val day: String?,
        @SerializedName("month")
        val month: String?
)
