/*
 * Uses each delivered location to fill in missing start and end coordinates on stored time sheets
 * and on their breaks and jobs, then starts a sync if anything is still unsynchronized. For the
 * current sheet, handleLocation first checks whether a restricted clock-in falls outside the job
 * sites' range, and stops there if it does. For every sheet it runs syncBreaks, syncJobs and
 * syncTimeSheet in that order, and each of them catches its own exceptions. The three helpers
 * share the pendingSync flag, which handleLocation reads after the loop to decide whether to start
 * SyncManager.
 */
package tech.branozo.atto.ui.timeClock.services;

import android.content.Intent;
import android.location.Location;

import com.raizlabs.android.dbflow.config.FlowManager;

import helpers.Notifier;
import helpers.Strings;

import java.util.ArrayList;

import repositories.LocalCompanyRepository;
import repositories.LocalJobSitesRepository;
import repositories.LocalTemporaryLocationRepository;
import repositories.TimeSheetRepository;

import geofencing.LocationValidator;
import tracking.LocationRecorder;
import app.extensions.DateUtils;
import utils.LocationUtils;
import sync.SyncManager;

import tech.branozo.atto.database.models.CompanySettingsTable;
import tech.branozo.atto.database.models.TemporaryLocations;
import tech.branozo.atto.network.dbModels.BreaksItem;
import tech.branozo.atto.network.dbModels.JobsItem;
import tech.branozo.atto.network.dbModels.TimeSheetResponse;

import base.IntentServiceBase;

public final class SyncTimeSheetIntentService extends IntentServiceBase {
    protected TimeSheetRepository timeSheetRepository;
    protected LocalCompanyRepository localCompanyRepository;
    protected LocalJobSitesRepository localJobSitesRepository;
    protected LocalTemporaryLocationRepository localTemporaryLocationRepository;
    /**
     * Set to true by any of the three sync helpers when they find unsynchronized data. Nothing in
     * this class sets it back to false, so once true it stays true for this service instance.
     */
    private boolean pendingSync;

    public SyncTimeSheetIntentService() {
        super(SyncTimeSheetIntentService.class.getName());
    }

    protected final TimeSheetRepository getTimeSheetRepository() {
        return this.timeSheetRepository;
    }

    protected final LocalCompanyRepository getLocalCompanyRepository() {
        return this.localCompanyRepository;
    }

    protected final LocalJobSitesRepository getLocalJobSitesRepository() {
        return this.localJobSitesRepository;
    }

    protected final LocalTemporaryLocationRepository getLocalTemporaryLocationRepository() {
        return this.localTemporaryLocationRepository;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Location location = null;
        // The location extra is read only when the intent is non-null, so a missing intent or
        // extra does nothing.
        if (!(intent == null || (location = (Location) intent.getParcelableExtra("location")) == null)) {
            handleLocation(location);
        }
    }

    private final void handleLocation(Location location) {
        try {
            CompanySettingsTable companySettings = getLocalCompanyRepository().getCompanySettings();
            TimeSheetResponse currentTimeSheet = getTimeSheetRepository().getCurrentTimeSheet();
            boolean missingStartLocation = false;
            // With no company settings row, clock-in is treated as unrestricted.
            boolean isClockInRestrict = companySettings != null ? companySettings.isClockInRestrict() : false;
            // Coordinates count as missing only when both latitude and longitude are null. A sheet
            // of type "M_CLOCKIN" never triggers the check, and the constant-first equals also
            // handles a null type. For example, with restriction on, a sheet of another type with
            // no start coordinates gives checkRange true.
            if (currentTimeSheet != null && currentTimeSheet.getStartLatitude() == null && currentTimeSheet.getStartLongitude() == null) {
                missingStartLocation = !"M_CLOCKIN".equals(currentTimeSheet.getTimesheetType());
            }
            boolean checkRange = isClockInRestrict && missingStartLocation;
            // A restricted clock-in outside the job sites' range is rejected
            if (checkRange && !LocationValidator.INSTANCE.isWithinRange(location.getLatitude(), location.getLongitude(), getLocalJobSitesRepository().getRadius(), location.getAccuracy())) {
                Notifier.INSTANCE.show(this, 8, Strings.INSTANCE.get("could_not_clock_in"), Strings.INSTANCE.get("could_not_clock_in_description"));
                SyncManager.INSTANCE.cancelSync(this);
                return;
            }
            // The fix is recorded only once it has passed the range check, or when no check
            // applies.
            LocationRecorder.INSTANCE.record(location, 0);
            // Breaks and jobs are processed before the sheet itself. Because each helper swallows
            // its own exceptions, a failure on one sheet does not stop the sheets after it.
            for (TimeSheetResponse timeSheet : getTimeSheetRepository().getAllTimeSheets()) {
                syncBreaks(timeSheet, location);
                syncJobs(timeSheet, location);
                syncTimeSheet(timeSheet, location);
            }
            // One sync is started after all sheets are processed, not one per sheet.
            if (this.pendingSync) {
                SyncManager.start$default(SyncManager.INSTANCE, this, false, 2, (Object) null);
            }
            // Reached only when no exception escapes the steps above.
            LocationValidator.INSTANCE.clearValidation();
        } catch (Exception unused) {
        }
    }

    /**
     * Fills the sheet's start and end coordinates from the fix and logs each filled point as a
     * TemporaryLocations row with type 0 for start or 1 for end. It then saves the sheet and flags
     * pendingSync when the sheet is unsynchronized.
     */
    private final void syncTimeSheet(TimeSheetResponse timeSheetResponse, Location location) {
        try {
            if (timeSheetResponse.getStartLatitude() == null && timeSheetResponse.getStartLongitude() == null) {
                // Coordinates are stored as decimal strings, so a latitude of 51.5 becomes "51.5".
                timeSheetResponse.setStartLatitude(String.valueOf(location.getLatitude()));
                timeSheetResponse.setStartLongitude(String.valueOf(location.getLongitude()));
                timeSheetResponse.setStartAccuracy(location.getAccuracy());
                timeSheetResponse.setFakeStartLocation(location.isFromMockProvider());
                LocalTemporaryLocationRepository repository = getLocalTemporaryLocationRepository();
                String localId = timeSheetResponse.getLocalId();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();
                String start = timeSheetResponse.getStart();
                // The row's time is parsed from the sheet's own start string, not from the fix. If
                // parsing fails, the exception goes to the catch below and this sheet is not
                // updated.
                long time = DateUtils.parseDate$default(start, null, 1, null).getTime();
                float speedValue = LocationUtils.toSpeedValue(location.getSpeed());
                repository.insert(new TemporaryLocations(localId, latitude, longitude, accuracy, time, speedValue, 0));
            }
            // End coordinates are filled only once the sheet has an end time and neither end
            // coordinate is set yet.
            if (timeSheetResponse.getEnd() != null && timeSheetResponse.getEndLatitude() == null && timeSheetResponse.getEndLongitude() == null) {
                timeSheetResponse.setEndLatitude(String.valueOf(location.getLatitude()));
                timeSheetResponse.setEndLongitude(String.valueOf(location.getLongitude()));
                timeSheetResponse.setEndAccuracy(location.getAccuracy());
                timeSheetResponse.setFakeEndLocation(location.isFromMockProvider());
                LocalTemporaryLocationRepository repository = getLocalTemporaryLocationRepository();
                String localId = timeSheetResponse.getLocalId();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                float accuracy = location.getAccuracy();
                String end = timeSheetResponse.getEnd();
                long time = DateUtils.parseDate$default(end, null, 1, null).getTime();
                float speedValue = LocationUtils.toSpeedValue(location.getSpeed());
                repository.insert(new TemporaryLocations(localId, latitude, longitude, accuracy, time, speedValue, 1));
            }
            // The sheet is saved on every call, even when no coordinate changed.
            getTimeSheetRepository().update(timeSheetResponse);
            // The flag depends only on the sheet's synchronized state, not on whether coordinates
            // were filled just now.
            if (!timeSheetResponse.isSynchronized()) {
                this.pendingSync = true;
            }
        } catch (Exception unused) {
        }
    }

    private final void syncJobs(TimeSheetResponse timeSheetResponse, Location location) {
        try {
            Iterable<JobsItem> jobsLocal = timeSheetResponse.getJobsLocal();
            if (jobsLocal != null) {
                // Only unsynchronized jobs are touched and saved. A null job list skips the whole
                // method, including the pendingSync flag.
                ArrayList<JobsItem> unsyncedJobs = new ArrayList<>();
                for (JobsItem next : jobsLocal) {
                    if (!next.isSynchronized()) {
                        unsyncedJobs.add(next);
                    }
                }
                // Unlike breaks and sheets, jobs get coordinates but no TemporaryLocations rows.
                for (JobsItem jobsItem : unsyncedJobs) {
                    if (jobsItem.getStartLatitude() == null && jobsItem.getStartLongitude() == null) {
                        jobsItem.setStartLatitude(String.valueOf(location.getLatitude()));
                        jobsItem.setStartLongitude(String.valueOf(location.getLongitude()));
                    }
                    if (jobsItem.getEnd() != null && jobsItem.getEndLatitude() == null && jobsItem.getEndLongitude() == null) {
                        jobsItem.setEndLatitude(String.valueOf(location.getLatitude()));
                        jobsItem.setEndLongitude(String.valueOf(location.getLongitude()));
                    }
                }
                // The transaction runs even when the list is empty. In that case it updates
                // nothing, and the check below leaves pendingSync unchanged.
                FlowManager.getDatabaseForTable(JobsItem.class).executeTransaction(new JobUpdateTransaction(unsyncedJobs));
                // Any unsynchronized job sets the flag, whether or not it needed coordinates.
                if (unsyncedJobs.size() > 0) {
                    this.pendingSync = true;
                }
            }
        } catch (Exception unused) {
        }
    }

    private final void syncBreaks(TimeSheetResponse timeSheetResponse, Location location) {
        try {
            Iterable<BreaksItem> breaksLocal = timeSheetResponse.getBreaksLocal();
            if (breaksLocal != null) {
                // Only unsynchronized breaks are gathered, so breaks that are already synchronized
                // keep their coordinates as they are.
                ArrayList<BreaksItem> unsyncedBreaks = new ArrayList<>();
                for (BreaksItem next : breaksLocal) {
                    if (!next.isSynchronized()) {
                        unsyncedBreaks.add(next);
                    }
                }
                // Each filled point also gets a TemporaryLocations row under the parent sheet's
                // local id, typed 4 for start or 5 for end. The row is timestamped with the
                // break's own start or end time.
                for (BreaksItem breaksItem : unsyncedBreaks) {
                    if (breaksItem.getStartLatitude() == null && breaksItem.getStartLongitude() == null) {
                        breaksItem.setStartLatitude(String.valueOf(location.getLatitude()));
                        breaksItem.setStartLongitude(String.valueOf(location.getLongitude()));
                        // These rows are inserted one by one as the loop runs, before the batch
                        // update of the breaks further down.
                        LocalTemporaryLocationRepository repository = getLocalTemporaryLocationRepository();
                        String localId = timeSheetResponse.getLocalId();
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        float accuracy = location.getAccuracy();
                        long startTime = breaksItem.getStartTime();
                        float speedValue = LocationUtils.toSpeedValue(location.getSpeed());
                        repository.insert(new TemporaryLocations(localId, latitude, longitude, accuracy, startTime, speedValue, 4));
                    }
                    // End coordinates are set only for breaks that have ended and still lack both
                    // end coordinates.
                    if (breaksItem.getEnd() != null && breaksItem.getEndLatitude() == null && breaksItem.getEndLongitude() == null) {
                        breaksItem.setEndLatitude(String.valueOf(location.getLatitude()));
                        breaksItem.setEndLongitude(String.valueOf(location.getLongitude()));
                        LocalTemporaryLocationRepository repository = getLocalTemporaryLocationRepository();
                        String localId = timeSheetResponse.getLocalId();
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        float accuracy = location.getAccuracy();
                        long endTime = breaksItem.getEndTime();
                        float speedValue = LocationUtils.toSpeedValue(location.getSpeed());
                        repository.insert(new TemporaryLocations(localId, latitude, longitude, accuracy, endTime, speedValue, 5));
                    }
                }
                // All unsynchronized breaks are saved together, including any that already had
                // coordinates and were left unchanged.
                FlowManager.getDatabaseForTable(BreaksItem.class).executeTransaction(new BreakUpdateTransaction(unsyncedBreaks));
                // Any unsynchronized break marks this run as needing a sync.
                if (unsyncedBreaks.size() > 0) {
                    this.pendingSync = true;
                }
            }
        } catch (Exception unused) {
        }
    }
}
