package tech.branozo.atto.ui.reports.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so callers must handle a drive with no id, time or locations.
 */
@Keep
data class DriveItemRaw(
    @JsonFieldName("id") val driveId: Int?,
    @JsonFieldName("time") val time: String?,
    @JsonFieldName("start_location") val startLocation: String?,
    @JsonFieldName("end_location") val endLocation: String?
)
