/*
 * Turns a location passed in the worker's input data into a Location and either blocks a
 * restricted clock-in made away from every job site or stamps that location onto each stored
 * timesheet and its unsynchronized breaks and jobs. doWork builds the Location and hands it to
 * processLocation, which picks the branch and then calls the three apply methods in turn for each
 * timesheet. Those methods fill only coordinates that are still missing, record TemporaryLocations
 * rows, persist the changes and set the shared needsSync flag. fromMockProvider must be set before
 * processLocation runs, since the timesheet step copies it. Exceptions are caught and dropped, so
 * doWork reports success whenever processLocation returns.
 */
package tech.branozo.atto.workers

import android.content.Context
import android.location.Location
import androidx.work.ListenableWorker.Result
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.config.LocalizedLabels
import app.config.NotificationHelper
import app.dao.CompanyRepository
import app.dao.FavoriteLocationDao
import app.dao.LastLocationDao
import app.dao.TemporaryLocationsDao
import app.dao.TimeSheetStore
import app.extensions.parse
import app.extensions.roundToTwoDecimals
import app.timeclock.TimeClockHelper
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.JobsItem
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import work.WorkScheduler

class ProcessTimeSheetAndSyncWorker(
        private val context: Context,
        workerParameters: WorkerParameters)
    : Worker(context, workerParameters) {
    /**
     * Starts false for each worker instance and is set to true by an apply method that finds
     * unsynchronized data. processLocation reads it once, after every timesheet has been handled,
     * to decide whether to schedule a location sync.
     */
    private var needsSync = false

    /**
     * Set from the input data in doWork and copied into the timesheet's fake start and end flags
     * when those coordinates are filled.
     */
    private var fromMockProvider = false

    private val timeSheetRepository = TimeSheetStore()

    private val companySettingsRepository = CompanyRepository()

    /**
     * Its getAll list supplies the job sites for the clock-in restriction check.
     */
    private var geofenceHelper: FavoriteLocationDao

    private var temporaryLocationRepository: TemporaryLocationsDao

    init {
        geofenceHelper = FavoriteLocationDao()
        temporaryLocationRepository = TemporaryLocationsDao()
    }

    private fun processLocation(location: Location) {
        try {
            val isClockInRestrict = companySettingsRepository.getCompanySettings()?.isClockInRestrict
                    ?: false
            val openTimeSheet = timeSheetRepository.getOpenTimeSheet()
            // The clock-in is blocked only when all of these hold: the company restricts
            // clock-ins, an open timesheet exists, that timesheet has no start coordinates yet,
            // its type is not "M_CLOCKIN", and the point lies outside every favorite location
            // given its accuracy. With no company settings stored, the restriction is false and
            // the else branch runs.
            if (isClockInRestrict && openTimeSheet != null &&
                    openTimeSheet.startLatitude == null && openTimeSheet.startLongitude == null &&
                    openTimeSheet.timesheetType != "M_CLOCKIN" &&
                    !TimeClockHelper.isWithinJobSite(
                            location.latitude,
                            location.longitude,
                            geofenceHelper.getAll().toMutableList(),
                            location.accuracy)
            ) {
                // In this branch the location is not saved and no timesheet, break or job is
                // changed. The user gets a notification and a follow-up job is scheduled.
                NotificationHelper.showClockNotification(
                        context,
                        8,
                        LocalizedLabels.translate("could_not_clock_in"),
                        LocalizedLabels.translate("could_not_clock_in_description")
                )
                WorkScheduler.scheduleProcessTimeSheetOutsideJobSites(context)
            } else {
                // Saved with type 0, which is the type UpdateLocationWorker queries when it
                // uploads the latest location.
                LastLocationDao.saveLocation(location, 0)
                // Covers every stored timesheet, not only the open one. Each apply method catches
                // its own exceptions, so a failure in the breaks step does not stop the jobs or
                // timesheet steps.
                timeSheetRepository.getAllTimeSheets().forEach { timeSheet ->
                    applyLocationToBreaks(timeSheet, location)
                    applyLocationToJobs(timeSheet, location)
                    applyLocationToTimeSheet(timeSheet, location)
                }

                // The location service is stopped only in this branch. The blocked clock-in branch
                // leaves it running.
                if (needsSync) WorkScheduler.scheduleLocation(context)
                TimeClockHelper.stopLocationService()
            }
        } catch (ex: Exception) {
        }
    }

    /**
     * Handles only breaks that are not synchronized, and does nothing when breaksLocal is null. A
     * start is filled only when both start coordinates are null. An end is filled only when the
     * break has ended and both end coordinates are null. Each fill also records a
     * TemporaryLocations row with code 4 or 5, timed with the break's own start or end time.
     * Coordinates are stored as Double.toString text, so 52.5 becomes "52.5".
     */
    private fun applyLocationToBreaks(response: TimeSheetResponse, location: Location) {
        try {
            response.breaksLocal?.let {
                val unsyncedBreaks = it.filter { item -> !item.isSynchronized }
                unsyncedBreaks.forEach { item ->
                    if (item.startLatitude == null && item.startLongitude == null) {
                        item.startLatitude = location.latitude.toString()
                        item.startLongitude = location.longitude.toString()
                        temporaryLocationRepository.insert(
                                TemporaryLocations(
                                        0,
                                        response.localId,
                                        location.latitude,
                                        location.longitude,
                                        location.accuracy,
                                        item.startTime,
                                        roundToTwoDecimals(location.speed),
                                        4 // break start
                                )
                        )
                    }

                    // A break that is already over and has no coordinates at all gets the same
                    // point for its start and its end in a single pass.
                    if (item.end != null && item.endLatitude == null && item.endLongitude == null) {
                        item.endLatitude = location.latitude.toString()
                        item.endLongitude = location.longitude.toString()

                        temporaryLocationRepository.insert(
                                TemporaryLocations(
                                        0,
                                        response.localId,
                                        location.latitude,
                                        location.longitude,
                                        location.accuracy,
                                        item.endTime,
                                        roundToTwoDecimals(location.speed),
                                        5 // break end
                                )
                        )
                    }
                }
                // Every unsynchronized break is written back, including ones whose coordinates
                // were already set. needsSync becomes true whenever at least one such break
                // exists, even if nothing changed.
                FlowManager.getDatabaseForTable(BreaksItem::class.java)
                        .executeTransaction(BreaksUpdateTransaction(unsyncedBreaks))
                if (unsyncedBreaks.isNotEmpty()) needsSync = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Uses the same fill rules as applyLocationToBreaks but records no TemporaryLocations rows.
     * Every unsynchronized job is written back, and needsSync is set when any exist.
     */
    private fun applyLocationToJobs(response: TimeSheetResponse, location: Location) {
        try {
            response.jobsLocal?.let {
                val unsyncedJobs = it.filter { item -> !item.isSynchronized }
                unsyncedJobs.forEach { item ->
                    if (item.startLatitude == null && item.startLongitude == null) {
                        item.startLatitude = location.latitude.toString()
                        item.startLongitude = location.longitude.toString()
                    }

                    if (item.end != null && item.endLatitude == null && item.endLongitude == null) {
                        item.endLatitude = location.latitude.toString()
                        item.endLongitude = location.longitude.toString()
                    }
                }
                FlowManager.getDatabaseForTable(JobsItem::class.java)
                        .executeTransaction(JobsUpdateTransaction(unsyncedJobs))
                if (unsyncedJobs.isNotEmpty()) needsSync = true
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fills the timesheet's start and end the same way as breaks, and also stores the accuracy and
     * the mock flag. The TemporaryLocations rows use code 0 for the start and 1 for the end, timed
     * with the parsed start and end strings. If start is null while its coordinates are missing,
     * the !! throws and the catch ends this call. The coordinates already set in memory are then
     * not saved, and needsSync is not set here.
     */
    private fun applyLocationToTimeSheet(response: TimeSheetResponse, location: Location) {
        try {
            if (response.startLatitude == null && response.startLongitude == null) {
                response.startLatitude = location.latitude.toString()
                response.startLongitude = location.longitude.toString()
                response.startAccuracy = location.accuracy
                response.isFakeStartLocation = fromMockProvider

                temporaryLocationRepository.insert(
                        TemporaryLocations(
                                0,
                                response.localId,
                                location.latitude,
                                location.longitude,
                                location.accuracy,
                                parse(response.start!!).time,
                                roundToTwoDecimals(location.speed),
                                0 // time sheet start
                        )
                )
            }

            if (response.end != null && response.endLatitude == null && response.endLongitude == null) {
                response.endLatitude = location.latitude.toString()
                response.endLongitude = location.longitude.toString()
                response.endAccuracy = location.accuracy
                response.isFakeEndLocation = fromMockProvider

                temporaryLocationRepository.insert(
                        TemporaryLocations(
                                0,
                                response.localId,
                                location.latitude,
                                location.longitude,
                                location.accuracy, parse(response.end!!).time,
                                roundToTwoDecimals(location.speed),
                                1 // time sheet end
                        )
                )
            }
            // Runs for every timesheet, even when no coordinates were filled.
            timeSheetRepository.updateTimeSheet(response)
            // An unsynchronized timesheet triggers a sync even if this pass changed nothing on it.
            if (!response.isSynchronized) needsSync = true
        } catch (e: Exception) {
        }
    }

    /**
     * Missing input keys default to 0. An input with no coordinates is processed as the point 0.0,
     * 0.0, which UpdateLocationWorker later refuses to upload.
     */
    override fun doWork(): Result {
        val latitude = inputData.getDouble("latitude", 0.0)
        val longitude = inputData.getDouble("longitude", 0.0)
        val accuracy = inputData.getFloat("accuracy", 0.0f)
        val speed = inputData.getFloat("speed", 0.0f)
        fromMockProvider = inputData.getBoolean("isFromMockProvider", false)
        val location = Location("")
        location.latitude = latitude
        location.longitude = longitude
        location.accuracy = accuracy
        location.speed = speed
        processLocation(location)
        return Result.success()
    }

    /**
     * Creates a new worker instance on each call.
     */
    class WorkerFactory : factory.WorkerFactory {
        override fun create(context: Context, workerParameters: WorkerParameters): Worker {
            return ProcessTimeSheetAndSyncWorker(context, workerParameters)
        }
    }

    /**
     * Runs inside the transaction started in applyLocationToBreaks and updates each break through
     * the model adapter. The update uses the writable database taken from FlowManager, not the
     * wrapper that is passed in.
     */
    class BreaksUpdateTransaction(private val items: Collection<BreaksItem>)
        : ITransaction {
        override fun execute(wrapper: DatabaseWrapper) {
            items.forEach {
                FlowManager.getModelAdapter(BreaksItem::class.java).update(
                        it, FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
                )
            }
        }
    }

    /**
     * The jobs counterpart of BreaksUpdateTransaction, with the same per-item update on the
     * writable database.
     */
    class JobsUpdateTransaction(private val items: Collection<JobsItem>)
        : ITransaction {
        override fun execute(wrapper: DatabaseWrapper) {
            items.forEach {
                FlowManager.getModelAdapter(JobsItem::class.java).update(
                        it, FlowManager.getWritableDatabaseForTable(JobsItem::class.java)
                )
            }
        }
    }
}
