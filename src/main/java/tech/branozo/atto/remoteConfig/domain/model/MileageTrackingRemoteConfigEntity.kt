/*
 * Holds the automatic mileage tracking flag, which is false whenever its key is absent.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MileageTrackingRemoteConfigEntity(
    @field:SerializedName("automatic_mileage_tracking")
    val automaticMileageTracking: Boolean = false,
)
