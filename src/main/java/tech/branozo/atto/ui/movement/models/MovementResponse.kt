package tech.branozo.atto.ui.movement.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both parts may be null when the response omits them, so callers must check each before use.
 */
@Keep
data class MovementResponse(

    @c_2(value = "road_map")
    val roadMap: RoadMapResponse?,

    @c_2(value = "location_map")
    val locationMap: List<LocationMapItem>?
)
