/*
 * Stores the ongoing-drive flag and its timesheet id in a private SharedPreferences file, reached
 * through the single INSTANCE. The file opens lazily on first access, so MileageTrackingManager's
 * application context must exist before any getter or setter runs.
 */
package app.mileage.prefs;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.content.Context;
import android.content.SharedPreferences;

import app.mileage.MileageTrackingManager;

/** @noinspection WeakerAccess*/
public final class MileageTrackingPrefs {
    public static final MileageTrackingPrefs INSTANCE = new MileageTrackingPrefs();
    /**
     * Kotlin's lazy initializes synchronized by default, so createPrefs runs at most once even
     * when first calls come in concurrently.
     */
    private static final Lazy<SharedPreferences> prefsLazy = LazyKt.lazy(() -> createPrefs());

    private MileageTrackingPrefs() {
    }

    private SharedPreferences getPrefs() {
        return prefsLazy.getValue();
    }

    public final String getTimesheetId() {
        SharedPreferences prefs = this.getPrefs();

        // Returns an empty string when no id has been saved.
        return prefs.getString("time_sheet_id", "");
    }

    public final boolean isTracking() {
        return this.getPrefs().getBoolean("is_drive_ongoing", false);
    }

    public final void setTracking(boolean value) {
        // apply writes to disk in the background, but the next read in this process already sees
        // the new value.
        this.getPrefs().edit().putBoolean("is_drive_ongoing", value).apply();
    }

    public final void setTimesheetId(String timeSheetId) {
        this.getPrefs().edit().putString("time_sheet_id", timeSheetId).apply();
    }

    private static final SharedPreferences createPrefs() {
        return MileageTrackingManager.getApplicationContext().getSharedPreferences("mileage_tracking_shared_preferences", Context.MODE_PRIVATE);
    }
}
