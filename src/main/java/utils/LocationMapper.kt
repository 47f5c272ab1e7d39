/*
 * Turns stored coordinates, accuracy and time back into an Android Location for code that expects
 * a fix.
 */
package utils

import android.location.Location

/** Builds an Android [Location] from stored coordinates; other fields keep their defaults. */
object LocationMapper {
    /**
     * time is set exactly as given, so it must already be epoch milliseconds.
     */
    @JvmStatic
    fun toLocation(latitude: Double, longitude: Double, accuracy: Float, time: Long): Location =
        Location("").apply {
            this.latitude = latitude
            this.longitude = longitude
            this.accuracy = accuracy
            this.time = time
        }
}
