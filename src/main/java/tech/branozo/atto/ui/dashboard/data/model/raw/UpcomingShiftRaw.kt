/*
 * Gson model for one upcoming shift, with every field nullable, so absent or null JSON keys arrive
 * as null.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpcomingShiftRaw(
        @SerializedName("id") val id: String?,
        @SerializedName("date") val date: UpcomingShiftDateRaw?,
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?
)
