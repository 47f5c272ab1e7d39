/*
 * Holds one latitude/longitude point of a manual route, serialized as lat and lng.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ManualRoutePointBody(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
)
