package tech.branozo.atto.network.locationTracking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is nullable with a null default, so a response missing any key still deserializes.
 */
@Keep
data class LocationTrackingResponse(

    @c_2("id")
    var userId: Int? = null,
    @c_2("name")
    var name: String? = null,
    @c_2("location_tracking_enabled")
    var locationTrackingEnabled: Boolean? = null
)
