/*
 * Gson target that pairs a road map with the location list; either is null when its key is absent.
 */
package tech.branozo.atto.ui.movement.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MovementResponse(

    @SerializedName(value = "road_map")
    val roadMap: RoadMapResponse?,

    @SerializedName(value = "location_map")
    val locationMap: List<LocationMapItem>?
)
