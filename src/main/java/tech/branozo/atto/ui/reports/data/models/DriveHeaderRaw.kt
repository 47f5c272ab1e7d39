/*
 * Maps a drives header from JSON; both the date and the total stay as text and may be null.
 */
package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DriveHeaderRaw(
    @SerializedName("date") val date: String?,
    @SerializedName("total") val total: String?,
)
