package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The JSON keys are the short "lat" and "lng", mapped here to full names.
 */
@Keep
data class PointRaw(
    @field:JsonFieldName("lng") val longitude: Double?,
    @field:JsonFieldName("lat") val latitude: Double?,
)
