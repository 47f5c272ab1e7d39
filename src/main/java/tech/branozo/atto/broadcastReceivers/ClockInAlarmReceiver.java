/*
 * Posts the clock-in reminder when an alarm fires. Three things must hold: the alarm's "time"
 * extra matches the current minute, no time sheet is open, and the user's reminder settings allow
 * it. The receiver then formats the stored reminder time for the device clock and shows it in
 * notification 1.
 */
package tech.branozo.atto.broadcastReceivers;

import app.config.LocalizedLabels;
import app.config.NotificationHelper;
import app.dao.TimeSheetStore;
import app.dao.UserSettingsStore;
import app.extensions.DateUtils;

import app.notification.ReminderPolicy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;

import java.util.Calendar;

import tech.branozo.atto.network.dbModels.UserSettingsResponse;

/**
 * Shows the clock-in reminder notification when a scheduled alarm fires.
 */
public final class ClockInAlarmReceiver extends BroadcastReceiver {
  /**
   * Source of the open time sheet; while one exists, the reminder is not shown.
   */
  private final TimeSheetStore sessionStore = new TimeSheetStore();

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null context or intent is ignored.
    if (context == null || intent == null) return;
    // Same minute match as ClockOutAlarmReceiver: "time" is the scheduled epoch millisecond value
    // with seconds and milliseconds zeroed; a missing extra reads as 0 and is ignored.
    long alarmTime = intent.getLongExtra("time", 0);
    // The current time is truncated to the minute. An alarm set for 08:30:00.000 matches while the
    // clock reads 08:30:00 to 08:30:59, and it is dropped if delivered at 08:31 or later.
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // Only remind when the alarm belongs to the current minute and no time sheet is open yet
    if (alarmTime > 0 && alarmTime == calendar.getTimeInMillis() && sessionStore.getOpenTimeSheet() == null) {
      // Settings are read when the alarm fires, so switching the reminder off after the alarm was
      // set still stops it.
      UserSettingsResponse settingsResponse = new UserSettingsStore().getUserSettings();
      // Both the user's clock-in reminder switch and ReminderPolicy must allow the reminder. Null
      // settings show nothing.
      if (settingsResponse != null && settingsResponse.getReminders().getClockinReminderCheck() && ReminderPolicy.INSTANCE.shouldRemind(settingsResponse.getReminders())) {
        String time = settingsResponse.getReminders().getClockinReminder();
        // The stored reminder time is 24-hour "HH:mm"; on 12-hour devices it is shown as "h:mm a".
        if (!DateFormat.is24HourFormat(context)) {
          // For instance, 17:05 is shown as 5:05 PM in an English locale. The result replaces
          // %time% in the translated description.
          time = DateUtils.convertTimeFormat(time, "HH:mm", "h:mm a");
        }
        // Notification id 1 is the clock-in reminder's, as 2 is the clock-out reminder's.
        NotificationHelper.INSTANCE.showClockNotification(
            context,
            1,
            LocalizedLabels.INSTANCE.translate("clock_in_reminder"),
            LocalizedLabels.INSTANCE.translate("clock_in_reminder_description").replace("%time%", time)
        );
      }
    }
  }
}
