package app.mileage.prefs;

import F5.g_2;
import F5.h_2;

import android.content.SharedPreferences;

import app.mileage.MileageTrackingManager;

/** @noinspection WeakerAccess*/
public final class MileageTrackingPrefs {
    public static final MileageTrackingPrefs INSTANCE = new MileageTrackingPrefs();
    /**
     * The preferences file is opened lazily on first access, so MileageTrackingManager must
     * already have an application context by then.
     */
    private static final g_2 prefsLazy = h_2.b(() -> createPrefs());

    private MileageTrackingPrefs() {
    }

    private SharedPreferences getPrefs() {
        return (SharedPreferences)prefsLazy.getValue();
    }

    public final String getTimeSheetId() {
        SharedPreferences prefs = this.getPrefs();

        // Returns the default when no time sheet id has ever been written.
        return prefs.getString("time_sheet_id", "");
    }

    public final void setDriveOngoing(boolean value) {
        // apply() updates memory at once and writes to disk asynchronously, so a failed write is
        // not reported here.
        this.getPrefs().edit().putBoolean("is_drive_ongoing", value).apply();
    }

    public final void setTimeSheetId(String timeSheetId) {
        this.getPrefs().edit().putString("time_sheet_id", timeSheetId).apply();
    }

    private static final SharedPreferences createPrefs() {
        return MileageTrackingManager.getApplicationContext().getSharedPreferences("mileage_tracking_shared_preferences", 0);
    }
}
