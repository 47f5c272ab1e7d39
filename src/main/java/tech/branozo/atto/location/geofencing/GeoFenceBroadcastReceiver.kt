/*
 * Reacts to geofence broadcasts by restarting movement tracking when the user leaves a fence while
 * a time sheet is still open. Only exit transitions act: the latest sheet is read from the
 * injected repository, and TimeClockHelper.restartMovementTracking runs if that sheet has no end.
 * Intents that carry no geofencing event return early, and other transitions do nothing.
 */
package tech.branozo.atto.location.geofencing

import base.BaseBroadcastReceiver
import android.content.Context
import android.content.Intent
import app.timeclock.TimeClockHelper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import app.repository.TimeSheetRepository
import javax.inject.Inject

internal class GeoFenceBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val geofencingEvent = GeofencingEvent.fromIntent(intent) ?: return
        if (geofencingEvent.geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            val timeSheetResponse = timeSheetRepository.getLatestTimeSheet()
            if (timeSheetResponse != null && timeSheetResponse.end == null) {
                // An open time sheet restarts tracking unless its status is 4
                if (timeSheetResponse.status != 4) {
                    TimeClockHelper.restartMovementTracking()
                }
            }
        }
    }

}
