/*
 * Schedules, logs and cancels a wake-up alarm that broadcasts a shift's id, start, end and alarm
 * status to ShiftAlarmReceiver. Scheduling and cancelling both build a broadcast PendingIntent for
 * the same receiver with request code 205, so cancelAlarm finds whatever scheduleAlarm last set.
 * Extras take no part in PendingIntent matching, so only one such alarm exists at a time,
 * whichever shift it carries.
 */
package peltator

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.extensions.format
import logging.Logger
import app.shifts.repository.UpcomingShiftTable
import tech.branozo.atto.shiftsalarms.broadcastreceivers.ShiftAlarmReceiver
import java.util.Date

object ShiftAlarmScheduler {

    fun scheduleAlarm(context: Context, shift: UpcomingShiftTable, triggerAtMillis: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, ShiftAlarmReceiver::class.java).apply {
            putExtra("shift_id", shift.id)
            putExtra("shift_start", shift.startTime)
            putExtra("shift_end", shift.endTime)
            putExtra("shift_alarm_status", shift.alarmStatus.name)
        }
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // scheduling a new shift overwrites the earlier alarm's data.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        val alarmPendingIntent = PendingIntent.getBroadcast(context, 205, alarmIntent, flags)
        // From Android 12, exact alarms need permission. Without it, nothing is scheduled and
        // nothing is logged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, triggerAtMillis, alarmPendingIntent)
            Logger.log("Shift alarm: Adding alarm ${shift.alarmStatus.name} for shift ${shift.id} at ${format(Date(triggerAtMillis))}")
        }
    }

    /**
     * Logs the shift's current alarm stage; no shift, nothing logged. The notification itself is
     * posted by ShiftAlarmReceiver when the alarm fires.
     */
    fun showAlarm(context: Context, shift: UpcomingShiftTable?) {
        shift ?: return
        Logger.log("Shift alarm: Current alarm ${shift.alarmStatus.name} for shift ${shift.id}")
    }

    fun cancelAlarm(context: Context, shift: UpcomingShiftTable?) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, ShiftAlarmReceiver::class.java).apply {
            putExtra("shift_id", shift?.id)
            putExtra("shift_start", shift?.startTime)
            putExtra("shift_end", shift?.endTime)
            putExtra("shift_alarm_status", shift?.alarmStatus?.name)
        }
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so cancelling with
        // nothing scheduled does nothing. A null shift still matches, because extras are ignored.
        val flags = PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        val alarmPendingIntent = PendingIntent.getBroadcast(context, 205, alarmIntent, flags)
        alarmPendingIntent?.let { alarmManager.cancel(it) }
    }
}
