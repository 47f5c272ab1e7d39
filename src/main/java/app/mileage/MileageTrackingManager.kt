/*
 * Acts as the single entry point for drive tracking and holds the Application context, which
 * initialize must set before any other call. It uses that context to start, stop and clean up
 * DriveTrackingService, the driving fences and geofences, and the mileage database. Starting and
 * stopping also write the timesheet id and the tracking flag in MileageTrackingPrefs.
 */
package app.mileage

import android.app.Application
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import logging.Logger
import app.config.LocationPermissions
import app.mileage.prefs.MileageTrackingPrefs.INSTANCE as MileageTrackingPrefs
import driving.fence.DrivingFenceHelper
import geofencing.GeofenceManager
import notification.NotificationHelper
import tech.branozo.mileagetracking.data.db.MileageTrackingDatabase
import tech.branozo.mileagetracking.services.DriveTrackingService

object MileageTrackingManager {

	@JvmStatic
	lateinit var applicationContext: Application

	fun initialize(context: Application) {
		applicationContext = context

		MileageTrackingDatabase.initialize(context)
		NotificationHelper.createChannel(context)
	}

	fun isTrackingServiceRunning() = DriveTrackingService.isRunning()

	fun ensureGeoFencesRegistered() {
		if (!isTrackingServiceRunning()) {
			DrivingFenceHelper.ensureFencesRegistered(applicationContext)
		}
	}

	fun startTracking(timeSheetId: String?) {
		Logger.withTag("MileageTracking").info("start: timeSheetId: $timeSheetId")

		val isServiceWithLocationPermission =
			LocationPermissions.hasForegroundLocation(applicationContext)
					&& LocationPermissions.hasBackgroundLocation(applicationContext)
					&& LocationPermissions.hasActivityRecognition(applicationContext)

		// A running service is only left alone while some location permission is missing
		if (isTrackingServiceRunning() && !isServiceWithLocationPermission) {
			return
		}

		// Runs after the running-service return, so that case returns quietly even with a blank
		// id; otherwise a blank id throws before any prefs or service change.
		if (timeSheetId.isNullOrBlank()) {
			throw Exception("Timesheet id is null")
		}

		MileageTrackingPrefs.timesheetId = timeSheetId

		val intent = Intent(applicationContext, DriveTrackingService::class.java)

		// On Android O and later, a service started from the background must be started as a
		// foreground service.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			ContextCompat.startForegroundService(applicationContext, intent)
		} else {
			applicationContext.startService(intent)
		}

		MileageTrackingPrefs.isTracking = true
	}

	/**
	 * If the service is running and clearDb is false, a local broadcast carrying stop_service_args
	 * asks it to stop itself. Otherwise the service is stopped directly, and with clearDb every
	 * table is cleared. In both cases the prefs are reset afterwards.
	 */
	fun stopTracking(clearDb: Boolean = false) {
		if (isTrackingServiceRunning() && !clearDb) {
			val stopServiceBundle = Bundle()
			stopServiceBundle.putBoolean(
				"stop_service_args", true
			)

			val intent = Intent("stop_service_event")
				.apply {
					putExtras(stopServiceBundle)
				}

			LocalBroadcastManager.getInstance(applicationContext)
				.sendBroadcast(intent)
		} else {
			val intent = Intent(applicationContext, DriveTrackingService::class.java)
			applicationContext.stopService(intent)

			if (clearDb) {
				MileageTrackingDatabase.getInstance()?.clearAllTables()
			}
		}

		MileageTrackingPrefs.timesheetId = ""
		MileageTrackingPrefs.isTracking = false
	}

	fun removeGeoFences() {
		DrivingFenceHelper.removeFences(applicationContext)

		GeofenceManager(applicationContext).removeGeofences {
			Logger.info("GeoFences removed")
		}
	}
}
