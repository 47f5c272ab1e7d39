package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class MileageTrackingRemoteConfigEntity(
    @field:JsonFieldName("automatic_mileage_tracking")
    val automaticMileageTracking: Boolean = false,
)
