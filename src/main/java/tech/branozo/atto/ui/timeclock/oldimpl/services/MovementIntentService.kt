/*
 * Handles one location per intent. It passes the fix to LastLocationDao and stops movement
 * tracking when no timesheet is active. Otherwise, while the active timesheet has no end, it
 * stores the fix as a TemporaryLocations row tied to that timesheet. Any exception is caught, so a
 * failing intent is silently dropped.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.services

import android.content.Intent
import android.location.Location
import base.BaseIntentService
import app.dao.LastLocationDao
import app.extensions.roundToTwoDecimals
import geofence.GeoFenceRepository
import app.location.LocationTracker
import java.util.Calendar
import javax.inject.Inject
import app.repository.LocalTemporaryLocationRepository
import app.repository.TimeSheetRepository
import tech.branozo.atto.database.models.TemporaryLocations
import app.timeclock.TimeClockHelper

class MovementIntentService : BaseIntentService(MovementIntentService::class.java.name) {

    @Inject
    lateinit var fusedLocationApi: LocationTracker

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    lateinit var localTemporaryLocationRepository: LocalTemporaryLocationRepository

    @Inject
    lateinit var geoFenceRepository: GeoFenceRepository

    override fun onHandleIntent(intent: Intent?) {
        try {
            if (intent != null) {
                val location = intent.getParcelableExtra<Location>("location")

                if (location != null) {
                    // Saved before the timesheet check, so the location is stored even when the
                    // service is about to stop movement tracking.
                    LastLocationDao.saveLocation(location, 0)

                    val activeTimesheet = timeSheetRepository.getActiveTimeSheet()

                    //If user doesnt have active Timesheet ,stop service
                    if (activeTimesheet == null) {
                        TimeClockHelper.stopMovementService()
                        return
                    }

                    // Location speed is in meters per second: 3.0 m/s is at least 2.7 and gives
                    // activity 12, while 1.5 m/s gives -1.
                    var activity = if (location.speed >= 2.7) 12 else -1

                    // An active timesheet that already has an end gets no row, although the
                    // location was still saved above.
                    if(activeTimesheet.end==null){
                        // Fields are positional: the timesheet's localId, coordinates, accuracy,
                        // current time in epoch milliseconds, speed rounded to two decimals, and
                        // the activity code.
                        localTemporaryLocationRepository.insert(
                            TemporaryLocations(
                                0,
                                activeTimesheet.localId,
                                location.latitude,
                                location.longitude,
                                location.accuracy,
                                Calendar.getInstance().timeInMillis,
                                roundToTwoDecimals(location.speed),
                                activity
                            )
                        )
                    }

                }
            }
        } catch (exception: Exception) {
        }
    }
}
