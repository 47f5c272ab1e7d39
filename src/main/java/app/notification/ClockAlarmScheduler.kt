/*
 * Schedules and cancels one-shot exact alarms for clock-in, clock-out and long-shift notices, plus
 * a periodic geo-fence worker, all built against the App instance. Each alarm is a broadcast
 * PendingIntent identified by its receiver class, data URI, action and request code, and a cancel
 * works only when it rebuilds the same four. The geo-fence request object is state held here:
 * enqueue uses it, and cancel stops it and swaps in a fresh request. stopUpdates tears everything
 * down at once.
 */
package app.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import tech.branozo.atto.application.App
import tech.branozo.atto.broadcastReceivers.ClockInAlarmReceiver
import tech.branozo.atto.broadcastReceivers.ClockOutAlarmReceiver
import tech.branozo.atto.broadcastReceivers.Pass12And24HoursClockOutReceiver
import tech.branozo.atto.workers.GeoFenceCheckWorker
import java.util.concurrent.TimeUnit

/**
 * Service for managing location and shift-related alarms and workers.
 * Handles scheduling and cancelling clock-in, clock-out, and geo-fence checks.
 */
object ClockAlarmScheduler {

    /**
     * Resolved when the object is first used, so App must already be initialized by then.
     */
    private val workManager: WorkManager = WorkManager.getInstance(App.getInstance())

    /**
     * WorkManager raises periods under its 15-minute minimum, so this runs every 15 minutes, not
     * 5.
     */
    private var geoFenceCheckRequest: PeriodicWorkRequest =
        PeriodicWorkRequest.Builder(GeoFenceCheckWorker::class.java, 5, TimeUnit.MINUTES).build()


    /**
     * The geo-fence worker and each alarm are separate registrations, so each one is cancelled on
     * its own.
     */
    fun stopUpdates() {
        cancelGeoFenceCheck()
        cancelClockInAlarm()
        cancelClockOutAlarm()
        cancelLongPeltaTor()
    }

    /**
     * Deletes every row through a TemporaryLocationsDao created for this call.
     */
    fun clearLocations() = app.dao.TemporaryLocationsDao().deleteAll()

    /**
     * Clears every stored setting through a UserSettingsStore created for this call.
     */
    fun clearSettings() = app.dao.UserSettingsStore().clearAllSettings()

    /**
     * Both long-shift identifiers are cancelled, since either may be pending; cancelling one that
     * was never set changes nothing.
     */
    fun cancelLongPeltaTor() {
        cancelAlarm("clock_in_for_12_hours")
        cancelAlarm("clock_in_for_24_hours")
    }

    /**
     * Must rebuild the intent exactly as scheduleLongShiftAlarm does: same receiver, data, action
     * and request code 152. Otherwise no PendingIntent matches and cancel does nothing.
     */
    private fun cancelAlarm(alarmType: String) {
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(App.getInstance(), Pass12And24HoursClockOutReceiver::class.java)
        intent.data = Uri.parse(alarmType)
        intent.action = alarmType
        // Flags take no part in PendingIntent matching, so this finds the pending alarm set by
        // scheduleLongShiftAlarm and hands it to cancel.
        val alarmIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 152, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        am.cancel(alarmIntent)
    }

    /**
     * Request codes are 150 for clock-in, 151 for clock-out and 152 for long shifts. Each cancel
     * must reuse the code of its schedule.
     */
    fun cancelClockInAlarm() {
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(App.getInstance(), ClockInAlarmReceiver::class.java)
        // The data and action are the same fixed text that scheduleClockInAlarm sets.
        intent.data = Uri.parse("clock_in")
        intent.action = "clock_in"
        val pendingIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 150, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        am.cancel(pendingIntent)
    }

    fun cancelClockOutAlarm() {
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(App.getInstance(), ClockOutAlarmReceiver::class.java)
        // The data and action are the same fixed text that scheduleClockOutAlarm sets.
        intent.data = Uri.parse("clock_out")
        intent.action = "clock_out"
        val pendingIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 151, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        am.cancel(pendingIntent)
    }

    fun enqueueGeoFenceCheck() {
        // Enqueues whichever request cancelGeoFenceCheck last built, or the first one if it has
        // never run.
        workManager.enqueue(geoFenceCheckRequest)
    }

    /**
     * identifier tells the long-shift alarms apart, and cancelLongPeltaTor cancels the two
     * identifiers it names.
     */
    fun scheduleLongShiftAlarm(identifier: String, workingEnd: Long) {
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(App.getInstance(), Pass12And24HoursClockOutReceiver::class.java)
        // The trigger time also travels as the "time" extra; extras are not part of the match, so
        // a cancel need not repeat it.
        intent.putExtra("time", workingEnd)
        // Distinct data and action keep the 12-hour and 24-hour alarms as separate PendingIntents,
        // even though they share code 152.
        intent.data = Uri.parse(identifier)
        intent.action = identifier
        // Scheduling the same identifier again matches this PendingIntent, so FLAG_UPDATE_CURRENT
        // replaces its extras and setExact replaces the earlier alarm instead of adding a second
        // one.
        val pendingIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 152, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        setExactAlarm(am, AlarmManager.RTC_WAKEUP, workingEnd, pendingIntent)
    }

    fun scheduleClockInAlarm(workingBegin: Long) {
        val intent = Intent(App.getInstance(), ClockInAlarmReceiver::class.java)
        intent.putExtra("time", workingBegin)
        intent.data = Uri.parse("clock_in")
        intent.action = "clock_in"
        // Request code 150 with the clock_in data and action; scheduling again replaces the
        // earlier clock-in alarm.
        val pendingIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 150, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        setExactAlarm(am, AlarmManager.RTC_WAKEUP, workingBegin, pendingIntent)
    }

    fun scheduleClockOutAlarm(workingEnd: Long) {
        val am = App.getInstance().getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(App.getInstance(), ClockOutAlarmReceiver::class.java)
        intent.putExtra("time", workingEnd)
        intent.data = Uri.parse("clock_out")
        intent.action = "clock_out"
        // Request code 151 with the clock_out data and action; scheduling again replaces the
        // earlier clock-out alarm.
        val pendingIntent = PendingIntent.getBroadcast(App.getInstance().applicationContext, 151, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        setExactAlarm(am, AlarmManager.RTC_WAKEUP, workingEnd, pendingIntent)
    }

    /**
     * Shared by all three schedulers, so the permission check and null check apply to every alarm.
     */
    private fun setExactAlarm(alarmManager: AlarmManager, alarmType: Int, triggerAtMillis: Long, operation: PendingIntent?) {
        // On API 31 and later, without exact-alarm permission, setExact throws SecurityException.
        // In that case the alarm is silently not scheduled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
            return
        }
        // A null operation is skipped rather than passed to setExact.
        if (operation != null) {
            // One-shot: the alarm does not repeat and must be scheduled again for the next shift.
            alarmManager.setExact(alarmType, triggerAtMillis, operation)
        }
    }

    fun cancelGeoFenceCheck() {
        // Cancels by the id of the request held now, which matches only if that request is the one
        // that was enqueued.
        workManager.cancelWorkById(geoFenceCheckRequest.id)
        // A cancelled request keeps its id, which WorkManager never enqueues again: the next check is a new request.
        geoFenceCheckRequest = PeriodicWorkRequest.Builder(GeoFenceCheckWorker::class.java, 5, TimeUnit.MINUTES).build()
    }

    /**
     * Clears only the long-shift alarms; clock-in, clock-out and the geo-fence check stay
     * scheduled.
     */
    fun cancelClockedInReminders() = cancelLongPeltaTor()
}
