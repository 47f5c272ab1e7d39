/*
 * Saves the latest location fix of a given type to the last-location store; track does exactly
 * what record does.
 */
package tracking

import android.location.Location
import app.dao.LastLocationDao

/** Keeps the latest fix of each type in the last-location store. */
object LocationRecorder {
    @JvmStatic
    fun record(location: Location, type: Int) = LastLocationDao.saveLocation(location, type)

    @JvmStatic
    fun track(location: Location, type: Int) = record(location, type)
}
