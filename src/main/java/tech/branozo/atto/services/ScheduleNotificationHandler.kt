/*
 * Turns the "shifts" JSON of push messages into stored upcoming shifts and an alarm setting, and
 * posts a tap-to-open notification for shift messages. The reminder path marks each shift as in
 * progress or not, deletes stored shifts that have ended, saves or removes the payload by
 * notification type, then runs updateAlarm against the repository as it stands after that change.
 * Any exception on that path is logged, not thrown.
 */
package tech.branozo.atto.services

import preferences.AlarmPreferences
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import app.res.DrawableRes
import app.shifts.repository.AlarmStatus
import app.shifts.repository.UpcomingShiftTable
import app.shifts.repository.UpcomingShiftsRepository
import tech.branozo.atto.ui.main.BottomNavigationActivity
import app.shift.upcoming.NextShiftFinder
import utils.DateConverter

class ScheduleNotificationHandler(
    private val context: Context,
    private val upcomingShiftsRepository: UpcomingShiftsRepository,
) {

    /**
     * Keeps shifts ending at or after nowMillis; an unparseable end drops the shift.
     */
    private fun filterShiftsEndingAfter(
        shifts: List<UpcomingShiftTable>,
        nowMillis: Long
    ): List<UpcomingShiftTable> {
        return shifts.filter {
            val endMillis = DateConverter.toMillis(it.endTime)
            endMillis != null && endMillis >= nowMillis
        }
    }

    /**
     * Takes payload shifts that ended strictly before nowMillis and returns the stored copies with
     * matching ids, so only shifts the repository holds come back.
     */
    private suspend fun findShiftsMatchingPast(
        nowMillis: Long,
        shifts: List<UpcomingShiftTable>
    ): List<UpcomingShiftTable> {
        val pastShifts = shifts.filter {
            val endMillis = DateConverter.toMillis(it.endTime)
            endMillis != null && endMillis < nowMillis
        }
        val allShifts = upcomingShiftsRepository.getAllShifts()
        return allShifts.filter { all -> pastShifts.any { it.id == all.id } }
    }

    private fun updateAlarm(
        shifts: List<UpcomingShiftTable>,
        allShifts: List<UpcomingShiftTable>,
        remove: Boolean
    ) {

        // First stored shift in repository order with an alarm; with none, the setting is switched
        // off and nothing else is checked.
        val upcomingShiftWithAlarm =
            allShifts.firstOrNull { it.alarmStatus != AlarmStatus.NO_ALARM }
        if (upcomingShiftWithAlarm == null) {
            AlarmPreferences(context).setAlarmEnabled(false)
            return
        }
        // On removal, the setting is switched off only when the alarm shift is one of the removed
        // ids.
        if (remove) {
            if (shifts.any { it.id == upcomingShiftWithAlarm.id }) {
                AlarmPreferences(context).setAlarmEnabled(false)
            }
        } else {
            // before upcoming alarm add any new shift with earlier start time
            val isAlarmShiftIdContains =
                shifts.any { it.id == upcomingShiftWithAlarm.id }
            val newShiftToAlarm = NextShiftFinder.findEarliestShift(shifts)
            // Switched off when the earliest payload shift starts at or before the alarm shift,
            // e.g. 08:00 against 09:00, or when the payload includes the alarm shift.
            if (newShiftToAlarm?.startTime?.let { DateConverter.toMillis(it) }!! <= DateConverter.toMillis(
                    upcomingShiftWithAlarm.startTime
                )!!
                || isAlarmShiftIdContains
            ) {
                AlarmPreferences(context).setAlarmEnabled(false)
            }
        }
    }

    /**
     * Message data is tried first; a missing or empty value falls back to the bundle, and with
     * neither an empty string results.
     */
    fun extractShiftsPayload(message: RemoteMessage?, bundle: Bundle?): String {
        return message?.data?.get("shifts")
            .orEmpty()
            .ifEmpty { bundle?.getString("shifts").orEmpty() } ?: ""
    }

    suspend fun handleScheduleNotificationReminders(
        remoteMessage: RemoteMessage?,
        extras: Bundle?,
        type: NotificationType
    ): Unit = withContext(Dispatchers.Default) {
        try {
            val now = System.currentTimeMillis()

            val shiftsJson = extractShiftsPayload(remoteMessage, extras)

            val shiftListType = object : TypeToken<List<UpcomingShiftTable>>() {}.type
            val shifts: List<UpcomingShiftTable> =
                Gson().fromJson<List<UpcomingShiftTable>>(shiftsJson, shiftListType)
                .map {
                    // THIRD_ALARM only while strictly in progress: 09:00–17:00 at 12:00 gives
                    // THIRD_ALARM; at exactly 09:00 or 17:00 it gives NO_ALARM. An unparseable
                    // time throws into the catch below.
                    val state =
                        if (now > DateConverter.toMillis(it.startTime)!! && now < DateConverter.toMillis(
                                it.endTime
                            )!!
                        ) {
                            AlarmStatus.THIRD_ALARM
                        } else AlarmStatus.NO_ALARM
                    UpcomingShiftTable(
                        id = it.id,
                        startTime = it.startTime,
                        endTime = it.endTime,
                        alarmStatus = state
                    )
                }

            // keep only shifts whose endTime is not before now
            val filteredShifts = filterShiftsEndingAfter(shifts, now)
            // Computed before any save, so it only finds ended shifts stored by earlier messages.
            val endedShifts = findShiftsMatchingPast(now, shifts)

            if (endedShifts.isNotEmpty()) {
                // remove stored shifts that have already ended
                upcomingShiftsRepository.removeShifts(endedShifts.map { it.id })
            }
            Logger.debug(shifts.toString())

            // Types other than these six only log a warning, though the ended-shift removal above
            // has already run.
            when (type) {
                NotificationType.SCHEDULE_SHIFT_PUBLISHED,
                NotificationType.SCHEDULE_SHIFT_UPDATED,
                NotificationType.SCHEDULE_PUBLISHED -> {
                    upcomingShiftsRepository.saveShifts(filteredShifts)
                    updateAlarm(shifts, upcomingShiftsRepository.getAllShifts(), false)
                }

                NotificationType.SCHEDULE_SHIFT_DELETED,
                NotificationType.SCHEDULE_SHIFT_DROPPED,
                NotificationType.SCHEDULE_SHIFT_REPLACED -> {
                    // Removes every payload id regardless of end time, then checks whether the
                    // alarm shift was among them.
                    upcomingShiftsRepository.removeShifts(shifts.map { it.id })
                    updateAlarm(shifts, upcomingShiftsRepository.getAllShifts(), true)
                }

                else -> {
                    Logger.warning("Invalid notification type")
                }
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    fun showShiftNavigationNotification(bundle: Bundle?) = handleScheduleNotificationsNavigation(bundle)

    fun handleScheduleNotificationsNavigation(bundle: Bundle?) {
        // Keys the messaging SDK uses for its notification block; both may be null.
        val title = bundle?.getString("gcm.notification.title")
        val body = bundle?.getString("gcm.notification.body")
        val shiftsJson = extractShiftsPayload(null, bundle)
        val shiftListType = object : TypeToken<List<UpcomingShiftTable>>() {}.type
        val shift: List<UpcomingShiftTable>? = Gson().fromJson(shiftsJson, shiftListType)
        // Only the first shift's id is passed to the activity; with no shift, no id is passed.
        val shiftId = shift?.firstOrNull()?.id
        val intent = Intent(context, BottomNavigationActivity::class.java).apply {
            if (shiftId != null) putExtra("shift_id", shiftId)
            // NEW_TASK lets a non-activity context start the activity; CLEAR_TASK replaces any
            // existing task for it.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent, so its shift_id extra
        // becomes the latest notification's.
        val pending =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android 8; creating one that already exists leaves its settings
        // unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(
                NotificationChannel(
                    "shifts_channel",
                    "Shift Notifications",
                    NotificationManager.IMPORTANCE_DEFAULT
                )
            )
        }

        val notification = NotificationCompat.Builder(context, "shifts_channel")
            .setSmallIcon(DrawableRes.ic_notification)
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        // A fixed id of 0 means each new shift notification replaces the one still showing.
        nm.notify(0, notification)
    }
}
