/*
 * One drive parsed by Gson: its time text, start and end locations, and an id read from the JSON
 * key local_id.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DriveItemRaw(
    @SerializedName("local_id")
    val driveId: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("start_location")
    val startLocation: String?,
    @SerializedName("end_location")
    val endLocation: String?
)
