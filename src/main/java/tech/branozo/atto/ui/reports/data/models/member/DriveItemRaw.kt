package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The "local_id" key fills driveId, so the property name differs from the JSON name. Every field
 * is nullable.
 */
@Keep
data class DriveItemRaw(
    @JsonFieldName("local_id")
    val driveId: String?,
    @JsonFieldName("time")
    val time: String?,
    @JsonFieldName("start_location")
    val startLocation: String?,
    @JsonFieldName("end_location")
    val endLocation: String?
)
