/*
 * Decides whether a reminder applies today by matching the current weekday, from a Calendar in the
 * default time zone and locale, to the day flags in Reminders.
 */
package app.notification

import java.util.Calendar
import tech.branozo.atto.network.dbModels.Reminders

/**
 * Policy for determining if today is a working day based on reminder settings.
 */
object ReminderPolicy {
    fun isWorkingToday(reminders: Reminders): Boolean {
        return when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> reminders.workingDayMonday
            Calendar.TUESDAY -> reminders.workingDayTuesday
            Calendar.WEDNESDAY -> reminders.workingDayWednesday
            Calendar.THURSDAY -> reminders.workingDayThursday
            Calendar.FRIDAY -> reminders.workingDayFriday
            Calendar.SATURDAY -> reminders.workingDaySaturday
            Calendar.SUNDAY -> reminders.workingDaySunday
            else -> false
        }
    }

    /**
     * Adds nothing beyond the weekday check, so it gives the same answer as isWorkingToday.
     */
    fun shouldRemind(reminders: Reminders): Boolean = isWorkingToday(reminders)
}
