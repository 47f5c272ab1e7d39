/*
 * Gson fills both parts from road_map and location_map, and either one stays null when its field
 * is absent.
 */
package tech.branozo.atto.network.movement

import com.google.gson.annotations.SerializedName as ApiName

data class MovementResponse(
    @ApiName("road_map") val roadMap: RoadMapResponse?,
    @ApiName("location_map") val locationMap: List<LocationMapItem>?
)
