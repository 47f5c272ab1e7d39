/*
 * Turns a shift alarm broadcast into at most one localized notification. The receiver injects its
 * repositories, reads the user settings once, then continues in a background coroutine that
 * goAsync keeps open. The coroutine marks the alarm as triggered and logs it. It then maps the
 * alarm type extra to one of four AlarmStatus alarms, checks the settings and the clock-in state,
 * and posts a message with the configured time put in place of "%time%". Every notification goes
 * through showNotification, and the coroutine ends by finishing the pending result and cancelling
 * the job.
 */
package tech.branozo.atto.shiftsalarms.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.config.LocalizedLabels
import app.config.NotificationHelper
import dagger.android.AndroidInjection
import app.extensions.DateUtils
import preferences.AlarmPreferences
import app.res.ResourceIds2
import app.shifts.repository.AlarmStatus
import app.shifts.repository.UpcomingShiftsRepository
import app.dao.UserSettingsStore
import app.repository.TimeSheetRepository
import utils.DateConverter
import logging.Logger

import java.util.Date
import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ShiftAlarmReceiver : BroadcastReceiver() {
    @Inject
    lateinit var alarmSettings: UpcomingShiftsRepository

    @Inject
    lateinit var localTimeSheetRepository: TimeSheetRepository

    /**
     * Built directly rather than injected, so reading settings from it does not depend on the
     * injection in onReceive.
     */
    private val userSettingsSource = UserSettingsStore()

    /**
     * Once this job is cancelled at the end of onReceive's coroutine, the scope can no longer
     * start new coroutines.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.Default + job)

    override fun onReceive(context: Context?, intent: Intent?) {
        // Must run first, because the lateinit repositories are read inside the coroutine for the
        // second and fourth alarms.
        AndroidInjection.inject(this, context)
        // Read once on the calling thread before the coroutine starts; if it is null, every branch
        // fails its isShiftStartTime check and nothing is shown.
        val globalSettings = userSettingsSource.getUserSettings()

        // Keeps the broadcast alive until the coroutine below calls finish()
        val pendingResult = goAsync()
        scope.launch {
            // A null context skips all of the alarm handling, but the pending result is still
            // finished below.
            context?.let {
                // A missing extra becomes an empty string, so the log line still prints, just with
                // an empty id.
                val shiftId = intent?.getStringExtra("shift_id").orEmpty()
                intent?.getStringExtra("shift_start")
                intent?.getStringExtra("shift_end")
                val alarmType = intent?.getStringExtra("shift_alarm_status").orEmpty()

                // Recorded before the alarm type is checked, so it is set even when no
                // notification follows.
                AlarmPreferences(context).markTriggered(true)
                Logger.info(
                    "Shift alarm: Triggered alarm $alarmType for shift $shiftId at ${
                        DateUtils.formatDate(
                            Date(System.currentTimeMillis())
                        )
                    }"
                )
                // An empty or unknown alarm type parses to null and falls through to the else
                // branch, so finish() is still reached.
                when (runCatching { AlarmStatus.valueOf(alarmType) }.getOrNull()) {
                    AlarmStatus.FIRST_ALARM -> {
                        // All four branches require isShiftStartTime; this one warns ahead of the
                        // shift start using shiftBeforeStartTime.
                        if (globalSettings?.isShiftStartTime == true) {
                            showNotification(
                                context,
                                LocalizedLabels.translateId(ResourceIds2.shiftBeforeStartTitle),
                                LocalizedLabels.translateId(ResourceIds2.shiftBeforeStartMessage).replace(
                                    "%time%",
                                    DateConverter.formatTime(
                                        DateConverter.toDate(
                                            globalSettings.shiftBeforeStartTime
                                        )
                                    )
                                )
                            )
                        }
                    }

                    AlarmStatus.SECOND_ALARM -> {
                        // Fires only when the user is not clocked in. For example, SECOND_ALARM
                        // with isShiftStartTime true and isClockedIn false shows the missed
                        // clock-in message, while an already clocked-in user gets nothing.
                        if (globalSettings?.isShiftStartTime == true && !localTimeSheetRepository.isClockedIn()) {
                            showNotification(
                                context,
                                LocalizedLabels.translateId(ResourceIds2.shiftMissedClockInTitle),
                                LocalizedLabels.translateId(ResourceIds2.shiftMissedClockInMessage).replace(
                                    "%time%",
                                    DateConverter.formatTime(
                                        DateConverter.toDate(
                                            globalSettings.shiftAfterMissedClockIn
                                        )
                                    )
                                )
                            )
                        }
                    }

                    AlarmStatus.THIRD_ALARM -> {
                        // Unlike the second and fourth alarms, the end-of-shift warning ignores
                        // the clock-in state.
                        if (globalSettings?.isShiftStartTime == true) {
                            showNotification(
                                context,
                                LocalizedLabels.translateId(ResourceIds2.shiftBeforeEndTitle),
                                LocalizedLabels.translateId(ResourceIds2.shiftBeforeEndMessage).replace(
                                    "%time%",
                                    DateConverter.formatTime(
                                        DateConverter.toDate(
                                            globalSettings.shiftBeforeEndTime
                                        )
                                    )
                                )
                            )
                        }
                    }

                    AlarmStatus.FOURTH_ALARM -> {
                        // The mirror of the second alarm: the missed clock-out message appears
                        // only while the user is still clocked in.
                        if (globalSettings?.isShiftStartTime == true && localTimeSheetRepository.isClockedIn()) {
                            showNotification(
                                context,
                                LocalizedLabels.translateId(ResourceIds2.shiftMissedClockOutTitle),
                                LocalizedLabels.translateId(ResourceIds2.shiftMissedClockOutMessage).replace(
                                    "%time%",
                                    DateConverter.formatTime(
                                        DateConverter.toDate(
                                            globalSettings.shiftAfterMissedClockOut
                                        )
                                    )
                                )
                            )
                        }
                    }
                    else -> {}
                }
            }
            // Reached on every path through the when, including the empty else and a null context,
            // so the broadcast is always released.
            pendingResult.finish()
            job.cancel()
        }

    }

    /**
     * Every alarm type passes the same id 1 to the helper.
     */
    private fun showNotification(context: Context, title: String, message: String) {
        NotificationHelper.instance.showClockNotification(context, 1, title, message)
    }
}
