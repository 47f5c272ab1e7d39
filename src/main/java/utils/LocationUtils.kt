/*
 * Normalises location values for storage and builds bare Locations for distance checks.
 */
package utils

import android.location.Location
import app.extensions.roundToTwoDecimals

/** Location values as the app stores them. */
object LocationUtils {
    /** A fix's speed (m/s) rounded to two decimals, as temporary locations keep it. */
    @JvmStatic
    fun toSpeedValue(speed: Float): Float = speed.roundToTwoDecimals()

    /**
     * The same as toSpeedValue.
     */
    @JvmStatic
    fun convertSpeed(speed: Float): Float = toSpeedValue(speed)

    /** A Location at the given coordinates, for distance checks. */
    @JvmStatic
    fun createLocation(latitude: Double, longitude: Double): Location = Location("").apply {
        // Only latitude and longitude are set, which is all a distance check reads.
        this.latitude = latitude
        this.longitude = longitude
    }
}
