/*
 * Writes the shift-alarm flag to the default preferences and then enqueues the alarm worker with
 * the same flag, so every change of the flag also schedules work.
 */
package preferences

import android.content.Context
import tech.branozo.atto.shiftsalarms.workers.ShiftAlarmWorker

/** Shift-alarm state kept in the app's default preferences. */
class AlarmPreferences(private val context: Context) {

    /**
     * Records whether a shift alarm has fired, and runs the shift alarm worker: after a fired alarm
     * it moves the shift to its next alarm stage, otherwise it plans the alarms again.
     */
    fun markTriggered(triggered: Boolean) {
        PreferencesProvider.getPreferences(context).edit().putBoolean("shift_alarm_triggered", triggered).apply()
        ShiftAlarmWorker.enqueue(context, triggered)
    }

    /**
     * Stores the flag and enqueues the worker exactly as markTriggered does.
     */
    fun setAlarmEnabled(enabled: Boolean) = markTriggered(enabled)
}
