/*
 * Gson fills these nullable fields from the JSON keys id, name and location_tracking_enabled, and
 * absent keys stay null.
 */
package tech.branozo.atto.network.locationTracking

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LocationTrackingResponse(

    @SerializedName("id")
    var userId: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("location_tracking_enabled")
    var locationTrackingEnabled: Boolean? = null
)
