package l4

import java.io.Serializable

/** One point of a drive's route on the map, in degrees. */
data class TrackPoint(val latitude: Double, val longitude: Double) : Serializable
