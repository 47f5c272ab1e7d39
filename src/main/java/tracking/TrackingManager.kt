/*
 * Stops clocked-in location tracking by stopping the time clock's location service.
 */
package tracking

import app.timeclock.TimeClockHelper

/** Starts and stops the clocked-in location tracking. */
object TrackingManager {
    @JvmStatic
    fun stop() = TimeClockHelper.stopLocationService()
}
