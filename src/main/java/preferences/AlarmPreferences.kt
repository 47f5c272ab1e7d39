package preferences

import android.content.Context

/** Shift-alarm state kept in the app's default preferences. */
class AlarmPreferences(private val context: Context) {

    /** Records whether a shift alarm has fired. */
    fun markTriggered(triggered: Boolean) {
        PreferencesProvider.getPreferences(context).edit().putBoolean("shift_alarm_triggered", triggered).apply()
    }

    fun setAlarmEnabled(enabled: Boolean) = markTriggered(enabled)
}
