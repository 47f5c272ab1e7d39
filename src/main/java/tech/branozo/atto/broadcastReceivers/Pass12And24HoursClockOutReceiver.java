/*
 * Posts the long-shift notices. When a time sheet is still open and the user's settings enable the
 * matching reminder, it shows a clock-out notification whose body is the translation of the action
 * string. The 12-hour alarm uses notification id 3 and the 24-hour alarm uses id 4.
 */
package tech.branozo.atto.broadcastReceivers;

import app.config.LocalizedLabels;
import app.config.NotificationHelper;
import app.dao.TimeSheetStore;
import app.dao.UserSettingsStore;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import tech.branozo.atto.network.dbModels.Reminders;
import tech.branozo.atto.network.dbModels.UserSettingsResponse;

/**
 * Tells the user that the open time sheet has passed 12 or 24 hours, when an alarm set by
 * ClockAlarmScheduler.scheduleLongShiftAlarm fires. The action is the alarm identifier,
 * "clock_in_for_12_hours" or "clock_in_for_24_hours", and doubles as the label of the message.
 */
public final class Pass12And24HoursClockOutReceiver extends BroadcastReceiver {
  private final TimeSheetStore sessionStore = new TimeSheetStore();

  @Override
  public void onReceive(Context context, Intent intent) {
    // A null context or intent is ignored.
    if (context == null || intent == null) return;
    // Any action other than the two alarm identifiers passes both branches below and shows
    // nothing.
    String action = intent.getAction();
    // Nothing to tell once the time sheet is closed
    if (action == null || sessionStore.getOpenTimeSheet() == null) return;
    UserSettingsResponse settingsResponse = new UserSettingsStore().getUserSettings();
    // Without stored settings, no reminder switch can be read, so nothing is shown.
    if (settingsResponse == null) return;
    Reminders reminders = settingsResponse.getReminders();
    // Each alarm has its own switch and its own notification id, so the 24-hour notice does not
    // replace the 12-hour one.
    if (action.equals("clock_in_for_12_hours") && reminders.getClockin12hours()) {
      // The title is the shared clock_out_reminder label; only the body differs between the two
      // alarms.
      NotificationHelper.INSTANCE.showClockNotification(
          context, 3, LocalizedLabels.INSTANCE.translate("clock_out_reminder"), LocalizedLabels.INSTANCE.translate(action));
    } else if (action.equals("clock_in_for_24_hours") && reminders.getClockin24hours()) {
      NotificationHelper.INSTANCE.showClockNotification(
          context, 4, LocalizedLabels.INSTANCE.translate("clock_out_reminder"), LocalizedLabels.INSTANCE.translate(action));
    }
  }
}
