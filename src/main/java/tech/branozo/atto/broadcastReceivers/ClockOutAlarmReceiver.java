/*
 * Shows a clock-out reminder notification when an alarm broadcast arrives. The alarm's "time"
 * extra must equal the current minute, and a time sheet must still be open. The user's reminder
 * settings must also enable the clock-out reminder and pass ReminderPolicy. The reminder time is
 * shown in 12-hour form unless the device uses 24-hour format.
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

public final class ClockOutAlarmReceiver extends BroadcastReceiver {
  private final TimeSheetStore sessionStore = new TimeSheetStore();

  @Override
  public void onReceive(Context context, Intent intent) {
    if (context == null || intent == null) return;
    // A missing extra reads as 0, which fails the alarmTime > 0 test below, so nothing is shown.
    long alarmTime = intent.getLongExtra("time", 0);
    Calendar calendar = Calendar.getInstance();
    // Zeroing seconds and milliseconds makes the comparison match at the minute level: an alarm
    // set for 08:30:00.000 on today's date matches a broadcast handled at 08:30:41.
    calendar.set(Calendar.SECOND, 0);
    calendar.set(Calendar.MILLISECOND, 0);
    // Only remind when the alarm belongs to the current minute and a time sheet is still open
    if (alarmTime > 0 && alarmTime == calendar.getTimeInMillis() && sessionStore.getOpenTimeSheet() != null) {
      UserSettingsResponse settingsResponse = new UserSettingsStore().getUserSettings();
      // Settings come from a new UserSettingsStore; if none are stored, no notification is shown.
      if (settingsResponse != null && settingsResponse.getReminders().getClockoutReminderCheck() && ReminderPolicy.INSTANCE.shouldRemind(settingsResponse.getReminders())) {
        String time = settingsResponse.getReminders().getClockoutReminder();
        if (!DateFormat.is24HourFormat(context)) {
          // Using the patterns HH:mm and h:mm a, a stored time of 17:45 is shown as 5:45 PM.
          time = DateUtils.convertTimeFormat(time, "HH:mm", "h:mm a");
        }
        // Notification id 2 is used, and the translated description has its %time% placeholder
        // replaced with the formatted time.
        NotificationHelper.INSTANCE.showClockNotification(
            context,
            2,
            LocalizedLabels.INSTANCE.translate("clock_out_reminder"),
            LocalizedLabels.INSTANCE.translate("clock_out_reminder_description").replace("%time%", time)
        );
      }
    }
  }
}
