/*
 * Maps one daily drive entry from JSON; the "id" key is read into driveId, and every field may be
 * null.
 */
package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DriveItemRaw(
    @SerializedName("id") val driveId: Int?,
    @SerializedName("time") val time: String?,
    @SerializedName("start_location") val startLocation: String?,
    @SerializedName("end_location") val endLocation: String?
)
