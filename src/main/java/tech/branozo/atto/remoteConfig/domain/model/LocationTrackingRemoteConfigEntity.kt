/*
 * Holds the real-time location tracking flag, which is false whenever the config omits its key.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationTrackingRemoteConfigEntity(
    @field:SerializedName("real_time_location_tracking")
    val realTimeLocationTracking: Boolean = false,
)
