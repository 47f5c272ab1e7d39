/*
 * Holds the details of one drive, with its track points, that are passed to the full-screen drive
 * view.
 */
package lanladex.fullscreen

import l4.TrackPoint
import java.io.Serializable

data class LanlaDexFullScreenArgs(
    val addressTileUrl: String,
    val startAddress: String,
    val startTime: String,
    val endAddress: String,
    val endTime: String,
    val date: String,
    val currentUserName: String,
    val points: List<TrackPoint>
) : Serializable {

    companion object
}
