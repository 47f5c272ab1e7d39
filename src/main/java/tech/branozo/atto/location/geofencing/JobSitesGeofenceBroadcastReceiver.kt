/*
 * Turns job-site geofence transitions into clock reminders and tracking restarts. On entry with no
 * time sheet at all, it shows a clock-in notification if the user's arrival setting is on,
 * ReminderPolicy allows reminders, and the triggering geofence's request id names a known job
 * site. On exit with any sheet, open or ended, a clock-out notification follows the same checks
 * using the leave setting. In both directions, an open sheet whose status is not 4 restarts
 * movement tracking. Settings, sheets and job sites come from injected repositories and are read
 * synchronously inside onReceive.
 */
package tech.branozo.atto.location.geofencing

import base.BaseBroadcastReceiver
import app.notification.ReminderPolicy
import android.content.Context
import android.content.Intent
import app.config.LocalizedLabels
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import app.repository.JobSitesRepository
import app.repository.TimeSheetRepository
import app.repository.UserSettingsRepository
import javax.inject.Inject

internal class JobSitesGeofenceBroadcastReceiver : BaseBroadcastReceiver() {

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    lateinit var userSettingsRepository: UserSettingsRepository

    @Inject
    lateinit var jobSitesRepository: JobSitesRepository

    /**
     * Returns null when the id matches no job site, and callers then skip the notification.
     */
    private fun getJobSiteNameById(id: Int) = jobSitesRepository.getById(id)?.name

    private fun getUserSettings(): UserSettingsResponse? {
        return userSettingsRepository.getUserSettings()
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)

        val geofencingEvent: GeofencingEvent = GeofencingEvent.fromIntent(intent)!!
        when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_ENTER -> {
                val timeSheetResponse = timeSheetRepository.getLatestTimeSheet()
                // Only the case with no time sheet reaches the arrival reminder; a sheet that has
                // already ended matches neither branch, so nothing happens.
                if (timeSheetResponse == null) {
                    val userSettingsResponse = getUserSettings()
                    if (userSettingsResponse?.isEnterJobSite == true &&
                            ReminderPolicy.shouldRemind(userSettingsResponse.reminders)) {
                        // Only the first triggering geofence is used, and its request id must
                        // parse as an Int job-site id, or toInt throws.
                        val geofence = geofencingEvent.triggeringGeofences!![0]
                        val jobSiteId = geofence.requestId
                        val jobSiteName = getJobSiteNameById(jobSiteId.toInt())
                        if (jobSiteName != null) {
                            // The translated text's %jobSiteName% placeholder is filled with the
                            // site name, so a site named Depot puts Depot in that slot.
                            NotificationHelper.showClockNotification(context, 6, LocalizedLabels.translate("clock_in_reminder"),
                                    LocalizedLabels.translate("you_just_arrived_at").replace("%jobSiteName%", jobSiteName))
                        }
                    }
                } else if (timeSheetResponse.end == null) {
                    if (timeSheetResponse.status != 4) {
                        TimeClockHelper.restartMovementTracking()
                    }

                }
            }
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                val timeSheetResponse = timeSheetRepository.getLatestTimeSheet()
                // Unlike entry, the leave reminder needs an existing sheet, whether ended or open.
                if (timeSheetResponse != null) {
                    val userSettingsResponse = getUserSettings()
                    if (userSettingsResponse?.isLeaveJobSite==true && ReminderPolicy.shouldRemind(userSettingsResponse.reminders)) {
                        val geofence = geofencingEvent.triggeringGeofences!![0]
                        val jobSiteId = geofence.requestId
                        val jobSiteName = getJobSiteNameById(jobSiteId.toInt())
                        if (jobSiteName != null) {
                            NotificationHelper.showClockNotification(context, 7, LocalizedLabels.translate("clock_out_reminder"),
                                    LocalizedLabels.translate("you_just_left").replace("%jobSiteName%", jobSiteName))
                        }
                    }
                    // This check is separate from the reminder, so tracking restarts even when the
                    // reminder setting is off or the site name is missing.
                    if(timeSheetResponse.end == null) {
                        if (timeSheetResponse.status != 4) {
                            TimeClockHelper.restartMovementTracking()
                        }
                    }
                }
            }
        }
    }

}
