/*
 * Reacts to geofence broadcasts by starting mileage tracking when the device leaves a geofence.
 * onReceive injects dependencies and discards intents that carry no geofencing event or report an
 * error. It passes only exit transitions to handleDrivingGeofence, which reads the current drive
 * information and calls MileageTrackingManager.startTracking when every condition holds.
 */
package tech.branozo.mileagetracking.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofenceStatusCodes
import com.google.android.gms.location.GeofencingEvent
import dagger.android.AndroidInjection
import javax.inject.Inject
import logging.Logger
import app.mileage.MileageTrackingManager
import usecase.GetDriveInformationUseCase

class DrivingGeofenceBroadcastReceiver : BroadcastReceiver() {

    companion object

    @Inject
    lateinit var getDriveInformationUseCase: GetDriveInformationUseCase

    override fun onReceive(context: Context, intent: Intent) {
        // This must run first so the injected use case is set before handleDrivingGeofence reads
        // it.
        AndroidInjection.inject(this, context)

        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        if (geofencingEvent.hasError()) {
            val errorMessage = GeofenceStatusCodes.getStatusCodeString(geofencingEvent.errorCode)
            Logger.tag("GeofenceBR").error(errorMessage)
            return
        }

        when (val geofenceTransition = geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> this.handleDrivingGeofence(context)
            else -> Logger.tag("GeofenceBR").info("Geofence transition invalid type: $geofenceTransition")
        }
    }

    private fun handleDrivingGeofence(context: Context) {
        val driveInformation = this.getDriveInformationUseCase.getDriveInformation(context)
        val driveId = driveInformation.timesheetId
        // Tracking starts only if tracking is enabled, location permission is granted, a timesheet
        // id exists and the timesheet is open; if any check fails, the method returns without
        // doing anything.
        if (!driveInformation.isTrackingEnabled || !driveInformation.isServiceWithLocationPermission || driveId == null) {
            return
        }

        val enterTrackingCondition = driveInformation.isTimeSheetOpen
        if (enterTrackingCondition) {
            MileageTrackingManager.startTracking(driveId)
        }
    }

}
