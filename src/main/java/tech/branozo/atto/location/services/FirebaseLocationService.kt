/*
 * Collects one location fix per start. onStartCommand registers a listener and starts the tracker.
 * The first location is saved through LastLocationDao, then the service stops itself and schedules
 * the next update work. Stopping runs onDestroy, which stops tracker updates, so updates run only
 * from start until the first fix.
 */
package tech.branozo.atto.location.services

import base.BaseLocationService
import android.content.Intent
import android.location.Location
import android.os.IBinder
import app.dao.LastLocationDao
import app.location.LocationTrackerListener
import app.location.LocationTracker
import work.WorkScheduler
import javax.inject.Inject

class FirebaseLocationService : BaseLocationService() {

    @Inject
    lateinit var fusedLocationApi: LocationTracker

    override fun onBind(intent: Intent): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        fusedLocationApi.stopUpdates()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        fusedLocationApi.setCallback(object : LocationTrackerListener {
            override fun onLocation(location: Location) {
                LastLocationDao.saveLocation(location, 0)
                stopSelf()
                WorkScheduler.scheduleUpdateLocation(this@FirebaseLocationService)
            }
        })
        fusedLocationApi.startUpdates()
        return START_STICKY
    }

}
