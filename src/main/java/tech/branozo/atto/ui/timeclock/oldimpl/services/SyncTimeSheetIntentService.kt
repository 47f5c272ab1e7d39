/*
 * Takes a single Location from the intent's "location" extra and stamps it onto every local
 * timesheet, break and job that lacks coordinates. syncWithLocation first checks a clock-in
 * restriction: if the open timesheet has no start coordinates and the fix lies outside the job
 * sites, it notifies the user, schedules outside-job-site work and returns. Otherwise it saves the
 * fix as the last location and runs each timesheet through syncBreaks, syncJobs and
 * syncStartEndLocations in that order. Each helper sets the shared hasUnsynced flag when it sees
 * unsynchronized records, and a true flag schedules one sync job before the location service is
 * stopped.
 */
package tech.branozo.atto.ui.timeclock.oldimpl.services

import android.content.Intent
import android.location.Location
import base.BaseIntentService
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction
import app.dao.LastLocationDao
import app.extensions.parseDate
import app.extensions.roundToTwoDecimals
import app.repository.CompanyRepository
import app.repository.JobSitesRepository
import app.repository.LocalTemporaryLocationRepository
import app.repository.TimeSheetRepository
import tech.branozo.atto.database.models.TemporaryLocations
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.JobsItem
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import app.timeclock.TimeClockHelper
import app.config.LocalizedLabels
import app.config.NotificationHelper
import work.WorkScheduler
import javax.inject.Inject

class SyncTimeSheetIntentService :
    BaseIntentService(SyncTimeSheetIntentService::class.java.name) {

    @Inject
    lateinit var timeSheetRepository: TimeSheetRepository

    @Inject
    lateinit var localCompanyRepository: CompanyRepository

    @Inject
    lateinit var localJobSitesRepository: JobSitesRepository

    @Inject
    lateinit var localTemporaryLocationRepository: LocalTemporaryLocationRepository

    /**
     * Set by the three sync helpers whenever they see an unsynchronized record; nothing in this
     * class resets it, so once true it stays true for later intents handled by the same instance.
     */
    private var hasUnsynced = false


    /**
     * Intents without a Location under the "location" key do nothing.
     */
    override fun onHandleIntent(intent: Intent?) {
        val location = intent?.getParcelableExtra<Location?>("location")
        location?.let {
            syncWithLocation(it)
        }
    }

    private fun syncWithLocation(location: Location) {
        try {

            val settings = localCompanyRepository.getCompanySettings()
            val activeTimeSheet = timeSheetRepository.getOpenTimeSheet()
            // The sync is blocked only when all of these hold: the company restricts clock-in, the
            // open timesheet has neither start coordinate, its type is not M_CLOCKIN, and the fix
            // is outside every job site given its accuracy. A null settings value fails the first
            // test, so the sync proceeds.
            if (settings?.isClockInRestrict == true
                && activeTimeSheet != null
                && activeTimeSheet.startLatitude == null
                && activeTimeSheet.startLongitude == null
                && activeTimeSheet.timesheetType != "M_CLOCKIN"
                && !TimeClockHelper.isWithinJobSite(
                    location.latitude, location.longitude,
                    localJobSitesRepository.getAll().toMutableList(), location.accuracy
                )
            ) {
                // Notification id 8 carries the could-not-clock-in message; the method then
                // returns without saving the fix or stopping the location service.
                NotificationHelper.showClockNotification(
                    this,
                    8,
                    LocalizedLabels.translate("could_not_clock_in"),
                    LocalizedLabels.translate("could_not_clock_in_description")
                )
                WorkScheduler.scheduleProcessTimeSheetOutsideJobSites(this)
                return
            }

            // Saved only after the restriction check passes.
            LastLocationDao.saveLocation(location, 0)

            // sync all timesheets
            timeSheetRepository.getAllTimeSheets().forEach {
                // try sync current breaks
                syncBreaks(it, location)
                // try sync current jobs
                syncJobs(it, location)
                // try sync time sheet
                syncStartEndLocations(it, location)
            }

            // One scheduled sync covers everything marked unsynchronized across all timesheets.
            if (hasUnsynced)
                WorkScheduler.scheduleSyncTimeSheet(this)


            // The location service is stopped after the walk, whether or not anything was
            // unsynchronized.
            TimeClockHelper.stopLocationService()

        } catch (e: Exception) {
        }
    }

    /**
     * Fills missing break coordinates from the fix and writes the breaks back. Start coordinates
     * are set only when both are null, and end coordinates only when the break has ended and both
     * are null. Each fill inserts a temporary location timed by the break's own start or end time,
     * type 4 for a start and 5 for an end. Coordinates are stored in the Double's string form.
     */
    private fun syncBreaks(timeSheet: TimeSheetResponse, location: Location) {
        try {
            // A null breaksLocal returns early without touching hasUnsynced.
            val unsyncedBreaks =
                timeSheet.breaksLocal?.filter { !it.isSynchronized } ?: return

            unsyncedBreaks.forEach { brake ->
                if (brake.startLatitude == null && brake.startLongitude == null) {
                    brake.startLatitude = location.latitude.toString()
                    brake.startLongitude = location.longitude.toString()

                    localTemporaryLocationRepository.insert(
                        TemporaryLocations(
                            timeSheetLocalId = timeSheet.localId,
                            latitude = location.latitude,
                            longitude = location.longitude,
                            accuracy = location.accuracy,
                            time = brake.startTime,
                            speed = roundToTwoDecimals(location.speed),
                            type = 4
                        )
                    )
                }

                if (brake.end != null && brake.endLatitude == null && brake.endLongitude == null) {
                    brake.endLatitude = location.latitude.toString()
                    brake.endLongitude = location.longitude.toString()

                    localTemporaryLocationRepository.insert(
                        TemporaryLocations(
                            timeSheetLocalId = timeSheet.localId,
                            latitude = location.latitude,
                            longitude = location.longitude,
                            accuracy = location.accuracy,
                            time = brake.endTime,
                            speed = roundToTwoDecimals(location.speed),
                            type = 5
                        )
                    )
                }
            }

            // Every unsynchronized break is updated inside one DBFlow transaction, including
            // breaks whose coordinates were already set.
            FlowManager.getDatabaseForTable(BreaksItem::class.java)
                .executeTransaction(object : ITransaction {
                    override fun execute(wrapper: DatabaseWrapper) {
                        unsyncedBreaks.forEach {
                            val database =
                                FlowManager.getWritableDatabaseForTable(BreaksItem::class.java)
                            FlowManager.getModelAdapter(BreaksItem::class.java)
                                .update(it, database)
                        }
                    }
                })

            // The flag depends on unsynchronized breaks existing, not on coordinates being filled;
            // two unsynchronized breaks that already have coordinates still trigger the sync job.
            if (unsyncedBreaks.size > 0) {
                hasUnsynced = true
            }
        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Applies the same fill rules as syncBreaks to jobs, but inserts no temporary locations.
     */
    private fun syncJobs(timeSheet: TimeSheetResponse, location: Location) {
        try {
            val unsyncedJobs = timeSheet.jobsLocal?.filter { !it.isSynchronized } ?: return

            unsyncedJobs.forEach { job ->
                if (job.startLatitude == null && job.startLongitude == null) {
                    job.startLatitude = location.latitude.toString()
                    job.startLongitude = location.longitude.toString()
                }

                if (job.end != null && job.endLatitude == null && job.endLongitude == null) {
                    job.endLatitude = location.latitude.toString()
                    job.endLongitude = location.longitude.toString()
                }
            }

            FlowManager.getDatabaseForTable(JobsItem::class.java)
                .executeTransaction(object : ITransaction {
                    override fun execute(wrapper: DatabaseWrapper) {
                        unsyncedJobs.forEach {
                            val database =
                                FlowManager.getWritableDatabaseForTable(JobsItem::class.java)
                            FlowManager.getModelAdapter(JobsItem::class.java).update(it, database)
                        }
                    }
                })

            if (unsyncedJobs.size > 0) {
                hasUnsynced = true
            }

        } catch (e: Exception) {
            // ignored
        }
    }

    /**
     * Fills missing timesheet start or end coordinates, accuracy and mock-provider flag from the
     * fix. It inserts type 0 for a start and type 1 for an end, each timed by the timesheet's
     * parsed start or end string.
     */
    private fun syncStartEndLocations(timeSheet: TimeSheetResponse, location: Location) {
        try {
            if (timeSheet.startLatitude == null && timeSheet.startLongitude == null) {
                timeSheet.startLatitude = location.latitude.toString()
                timeSheet.startLongitude = location.longitude.toString()
                timeSheet.startAccuracy = location.accuracy
                timeSheet.isFakeStartLocation = location.isFromMockProvider

                // If start is null or fails to parse, the exception reaches the catch below, so
                // updateTimeSheet is skipped for this timesheet even though its fields were
                // already changed in memory.
                localTemporaryLocationRepository.insert(
                    TemporaryLocations(
                        timeSheetLocalId = timeSheet.localId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        accuracy = location.accuracy,
                        time = timeSheet.start!!.parseDate().time,
                        speed = roundToTwoDecimals(location.speed),
                        type = 0
                    )
                )

            }

            if (timeSheet.end != null && timeSheet.endLatitude == null && timeSheet.endLongitude == null) {
                timeSheet.endLatitude = location.latitude.toString()
                timeSheet.endLongitude = location.longitude.toString()
                timeSheet.endAccuracy = location.accuracy
                timeSheet.isFakeEndLocation = location.isFromMockProvider

                localTemporaryLocationRepository.insert(
                    TemporaryLocations(
                        timeSheetLocalId = timeSheet.localId,
                        latitude = location.latitude,
                        longitude = location.longitude,
                        accuracy = location.accuracy,
                        time = timeSheet.end!!.parseDate().time,
                        speed = roundToTwoDecimals(location.speed),
                        type = 1
                    )
                )
            }

            // Saved every time, even when no coordinate was filled.
            timeSheetRepository.updateTimeSheet(timeSheet)


            // An unsynchronized timesheet sets the flag even if its coordinates were already
            // present.
            if (!timeSheet.isSynchronized) {
                hasUnsynced = true
            }

        } catch (e: Exception) {
            // ignored
        }
    }

}
