/*
 * Takes intents that carry a "location" Parcelable and hands the fix to LocationRecorder. If the
 * latest time sheet has no end yet, it also stores the fix as a TemporaryLocations row under that
 * sheet's local id. The row's type comes from the fix's speed. If the intent or its location is
 * missing, nothing happens. A missing time sheet is reported through ErrorLogger, and any
 * exception thrown in the handler is caught and dropped.
 */
package tech.branozo.atto.ui.timeClock.services;

import android.content.Intent;
import android.location.Location;

import helpers.ErrorLogger;

import java.util.Calendar;

import repositories.LocalTemporaryLocationRepository;
import repositories.TimeSheetRepository;

import utils.LocationUtils;

import tech.branozo.atto.database.models.TemporaryLocations;
import tech.branozo.atto.network.dbModels.TimeSheetResponse;

import gps.GpsSettings;

import prefs.Preferences;

import tracking.LocationRecorder;

import base.IntentServiceBase;

public final class MovementIntentService extends IntentServiceBase {
    protected Preferences preferences;
    protected TimeSheetRepository timeSheetRepository;
    protected LocalTemporaryLocationRepository localTemporaryLocationRepository;
    protected GpsSettings gpsSettings;

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }

    public MovementIntentService() {
        super(MovementIntentService.class.getName());
    }

    protected final TimeSheetRepository getTimeSheetRepository() {
        return this.timeSheetRepository;
    }

    protected final LocalTemporaryLocationRepository getLocalTemporaryLocationRepository() {
        return this.localTemporaryLocationRepository;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            Location location = null;
            // The assignment inside the condition reads the extra only when the intent is
            // non-null, so a null intent or a missing extra skips all work.
            if (!(intent == null || (location = (Location) intent.getParcelableExtra("location")) == null)) {
                // The fix is recorded before the time sheet lookup, so it is recorded even when no
                // time sheet exists.
                LocationRecorder.INSTANCE.record(location, 0);
                TimeSheetResponse currentTimeSheet = getTimeSheetRepository().getLastTimeSheet();
                if (currentTimeSheet == null) {
                    ErrorLogger.INSTANCE.reportMissingTimeSheet();
                    return;
                }
                // 12 when moving at 2.7 m/s or faster, otherwise -1
                int locationType = -1;
                // getSpeed is in metres per second and is widened from float to double here. A
                // reading of exactly 2.7f becomes about 2.70000005, which still counts as at least
                // 2.7.
                if (((double) location.getSpeed()) >= 2.7d) {
                    locationType = 12;
                }
                // Only an open sheet, with a null end, collects movement rows. Once the sheet has
                // ended, fixes are recorded but not stored.
                if (currentTimeSheet.getEnd() == null) {
                    LocalTemporaryLocationRepository localTemporaryLocationRepository = getLocalTemporaryLocationRepository();
                    String localId = currentTimeSheet.getLocalId();
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    float accuracy = location.getAccuracy();
                    // The row is stamped with the current clock time, not with the time the fix
                    // was taken.
                    long timeInMillis = Calendar.getInstance().getTimeInMillis();
                    float speedValue = LocationUtils.toSpeedValue(location.getSpeed());
                    localTemporaryLocationRepository.insert(new TemporaryLocations(localId, latitude, longitude, accuracy, timeInMillis, speedValue, locationType));
                }
            }
        } catch (Exception unused) {
        }
    }
}
