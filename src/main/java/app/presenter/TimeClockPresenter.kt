package app.presenter

import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.LocationPermissions
import app.dao.JobRepository
import app.dao.LastLocationDao
import app.dao.MibeTraDao
import app.dao.TimeSheetStore
import app.extensions.DateUtils
import app.repository.CompanyBreaksRepository
import app.repository.CompanyRepository
import app.repository.LocalJobRepository
import app.repository.TimeSheetRepository
import app.timeclock.TimeClockHelper
import app.timeclock2.TimeClockView
import events.LocationEvent
import events.OutsideJobSitesEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import mvp.base.BasePresenter
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.AttachmentItem
import tech.branozo.atto.network.dbModels.BreaksItem
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.JobsItem
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.ui.reports.data.models.timecard.Attachment
import work.WorkScheduler
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/**
 * The time clock: clock in and out, breaks, jobs and notes. Every action is written to the local
 * time sheet store first, then a sync is scheduled (SyncTimeSheetWorker posts the unsynced sheets
 * to sync-timesheet once a network is there), so the clock works offline.
 *
 * Status of the open time sheet: 0 clocked in, 4 on break, 1 clocked out.
 */
class TimeClockPresenter @JvmOverloads constructor(
    view: TimeClockView,
    private val timeSheetRepository: TimeSheetRepository = TimeSheetStore(),
    private val companyRepository: CompanyRepository = app.dao.CompanyRepository(),
    private val jobRepository: LocalJobRepository = JobRepository(),
    private val breaksRepository: CompanyBreaksRepository = MibeTraDao(),
) : BasePresenter<TimeClockView>(view) {

    private var locationEvents: Disposable? = null

    /**
     * While the screen is shown, each fix of the main screen goes out when clocked in, and a
     * clock-in refused away from the job sites (OutsideJobSitesEvent) clears the clock.
     */
    override fun onResume() {
        locationEvents?.dispose()
        locationEvents = App.instance.eventBus.toObservable()
            .filter { it is LocationEvent || it is OutsideJobSitesEvent }
            .subscribe { event ->
                if (event is OutsideJobSitesEvent) AndroidSchedulers.mainThread().scheduleDirect { onClockInRefused() }
                else if (getTimeSheet()?.status == 0) view.onLocationUpdatedAsync((event as LocationEvent).location)
            }
    }

    /**
     * The unsynced sheets are already gone from the device; a sheet that reached the server is
     * removed there and then here (DeleteTimeSheetByIdWorker).
     */
    private fun onClockInRefused() {
        getTimeSheet()?.let { view.onTimeSheetRemoved(it.localId) }
        view.onTimeSheetCleared(null)
    }

    override fun onPause() {
        locationEvents?.dispose()
        locationEvents = null
    }

    fun initialize() {
        LastLocationDao.getByType(0)?.let { view.showLocation(it, FeatureFlags.isLocationEnabled) }
    }

    fun getJobs(): List<CompanyJobResponse> = jobRepository.getCompanyJobsByName()

    fun getBreaks(): List<MibeTraResponse> = breaksRepository.getAll()

    fun getTimeSheet(): TimeSheetResponse? = timeSheetRepository.getOpenTimeSheet()

    fun getLastTimeSheet(): TimeSheetResponse? = timeSheetRepository.getLatestTimeSheet()

    fun getCompanySettings(): CompanySettingsTable? = companyRepository.getCompanySettings()

    fun getCompany(): Company? = companyRepository.getCompany()

    fun getTimeOption(): TimeOptionTable? = companyRepository.getTimeOption()

    fun getUser(): Users? = FeatureFlags.currentUser

    /**
     * The big button. With location tracking on and no location permission, the rationale comes
     * first; otherwise the screen checks the location settings and runs the action for its state.
     */
    fun onActionButtonClicked() {
        val tracking = FeatureFlags.isLocationEnabled
        if (tracking && !LocationPermissions.hasLocation(App.instance)) {
            view.onPermissionRationaleShown(LocalizedLabels.translate("location_permission_description"), false)
        } else {
            view.onLocationStateChanged(tracking)
        }
    }

    /**
     * A clock-in on a day booked as time off asks first; the job picker (or a direct clock-in
     * when jobs are off) follows.
     */
    fun requestClockIn() {
        val ptoDate = FeatureFlags.ptoDateInMilliseconds
        if (ptoDate != -1L && isSameDay(ptoDate, System.currentTimeMillis())) {
            view.showPtoWarning()
        } else {
            view.onAddJobRequested()
        }
    }

    /**
     * Refused while a time sheet is open: a second clock-in never starts a second sheet.
     */
    fun clockIn(time: Long, jobsEnabled: Boolean, jobId: Int?, jobName: String?) {
        val open = getTimeSheet()
        if (open != null && open.status != 1) {
            view.onClockInFailed()
            return
        }
        val user = FeatureFlags.currentUser
        val company = getCompany()
        val timeSheet = TimeSheetResponse(
            companyId = company?.id,
            userId = user?.id,
            start = DateUtils.formatDate(Date(time)),
            startTime = time,
            status = 0,
            timezoneOffset = TimeZone.getDefault().getOffset(time) / 3_600_000f,
            isTimezoneDst = TimeZone.getDefault().inDaylightTime(Date(time)),
            lastActionTime = time,
        )
        LastLocationDao.getByType(0)?.let {
            timeSheet.startLatitude = it.latitude.toString()
            timeSheet.startLongitude = it.longitude.toString()
        }
        timeSheetRepository.insertTimeSheet(timeSheet)
        if (jobsEnabled && jobId != null) {
            startJob(timeSheet, jobId, time)
        }
        TimeClockHelper.startLocationService(jobId != null)
        scheduleSync()
        view.onClockInCompleted(timeSheet, jobId != null, jobName)
    }

    /**
     * time 0 means now. A time sheet shorter than a minute asks for confirmation first
     * (confirmShortClockOut). Without an open time sheet nothing is clocked out.
     */
    fun clockOut(time: Long, rounding: Boolean) {
        val timeSheet = getTimeSheet() ?: return
        if (timeSheet.status == 1) return
        val end = if (time == 0L) System.currentTimeMillis() else time
        if (end - timeSheet.startTime < TimeUnit.MINUTES.toMillis(1)) {
            pendingClockOut = end to rounding
            view.showShortTimesheetDialog()
            return
        }
        finishClockOut(timeSheet, end, rounding)
    }

    private var pendingClockOut: Pair<Long, Boolean>? = null

    fun confirmShortClockOut() {
        val timeSheet = getTimeSheet() ?: return
        val (end, rounding) = pendingClockOut ?: (System.currentTimeMillis() to false)
        pendingClockOut = null
        finishClockOut(timeSheet, end, rounding)
    }

    private fun finishClockOut(timeSheet: TimeSheetResponse, time: Long, rounding: Boolean) {
        val increment = companyRepository.getTimeOption()?.roundingIncrement ?: 15
        val end = if (rounding) TimeClockHelper.roundToInterval(time, increment) else time
        openBreak(timeSheet)?.let { closeBreak(it, end) }
        openJob(timeSheet)?.let { closeJob(it, end) }
        LastLocationDao.getByType(0)?.let {
            timeSheet.endLatitude = it.latitude.toString()
            timeSheet.endLongitude = it.longitude.toString()
        }
        timeSheet.end = DateUtils.formatDate(Date(end))
        timeSheet.status = 1
        timeSheet.lastActionTime = end
        timeSheet.isSynchronized = false
        timeSheetRepository.updateTimeSheet(timeSheet)
        TimeClockHelper.stopLocationService()
        scheduleSync()
        view.onClockOutCompleted(timeSheet)
    }

    /** Only a clocked-in sheet (status 0) can go on break. */
    fun startBreak(time: Long, lastActionTime: Long, breakCodeId: Int?) {
        val timeSheet = getTimeSheet() ?: return
        if (timeSheet.status != 0) return
        val breakItem = BreaksItem(
            timeSheetLocalId = timeSheet.localId,
            companyId = timeSheet.companyId,
            userId = timeSheet.userId,
            start = DateUtils.formatDate(Date(time)),
            startTime = time,
            breakCodeId = breakCodeId,
        )
        timeSheetRepository.insertBreak(breakItem)
        timeSheet.status = 4
        timeSheet.lastActionTime = lastActionTime
        timeSheet.isSynchronized = false
        timeSheetRepository.updateTimeSheet(timeSheet)
        scheduleSync()
        view.onBreakStarted(timeSheet)
    }

    /** Only a sheet on break (status 4) can end it. */
    fun endBreak(time: Long) {
        val timeSheet = getTimeSheet() ?: return
        if (timeSheet.status != 4) return
        openBreak(timeSheet)?.let { closeBreak(it, time) }
        timeSheet.status = 0
        timeSheet.lastActionTime = time
        timeSheet.isSynchronized = false
        timeSheetRepository.updateTimeSheet(timeSheet)
        scheduleSync()
        view.onBreakEnded(timeSheet)
    }

    /**
     * The break button. With location tracking on, the location (and its settings) come first.
     */
    fun onBreakActionClicked() {
        val tracking = FeatureFlags.isLocationEnabled
        if (tracking && !LocationPermissions.hasLocation(App.instance)) {
            view.onPermissionRationaleShown(LocalizedLabels.translate("location_permission_description"), true)
        } else {
            view.requestLocationPermission(tracking)
        }
    }

    fun endJob() {
        val timeSheet = getTimeSheet() ?: return
        openJob(timeSheet)?.let { closeJob(it, System.currentTimeMillis()) }
        markChanged(timeSheet)
        view.onJobEnded(timeSheet)
    }

    fun switchJob(time: Long, jobId: Int) {
        val timeSheet = getTimeSheet() ?: return
        openJob(timeSheet)?.let { closeJob(it, time) }
        startJob(timeSheet, jobId, time)
        markChanged(timeSheet)
        view.startElapsedTicker(0L, false)
    }

    /** The note and its attachments go on the open time sheet and travel with its next sync. */
    fun saveNote(note: String, attachments: List<*>) {
        val timeSheet = getTimeSheet() ?: return
        timeSheet.note = note
        timeSheet.attachments = AttachmentItem(attachments.filterIsInstance<Attachment>())
        markChanged(timeSheet)
    }

    /** Sheets left unsynced (for example clocked offline) are sent once the network is back. */
    fun onViewResumed() {
        if (App.isNetworkAvailable() && timeSheetRepository.getAllTimeSheets().any { !it.isSynchronized }) {
            scheduleSync()
        }
    }

    private fun startJob(timeSheet: TimeSheetResponse, jobId: Int, time: Long) {
        jobRepository.insertJobsItem(
            JobsItem(
                timeSheetLocalId = timeSheet.localId,
                companyId = timeSheet.companyId,
                userId = timeSheet.userId,
                jobId = jobId,
                start = DateUtils.formatDate(Date(time)),
                startTime = time,
            )
        )
    }

    private fun openBreak(timeSheet: TimeSheetResponse): BreaksItem? =
        timeSheet.breaksLocal?.lastOrNull { it.end == null }

    private fun openJob(timeSheet: TimeSheetResponse): JobsItem? =
        timeSheet.jobsLocal?.lastOrNull { it.end == null }

    private fun closeBreak(breakItem: BreaksItem, time: Long) {
        breakItem.end = DateUtils.formatDate(Date(time))
        breakItem.endTime = time
        breakItem.isSynchronized = false
        timeSheetRepository.updateBreak(breakItem)
    }

    private fun closeJob(job: JobsItem, time: Long) {
        job.end = DateUtils.formatDate(Date(time))
        job.endTime = time
        job.isSynchronized = false
        jobRepository.updateJobsItem(job)
    }

    private fun markChanged(timeSheet: TimeSheetResponse) {
        timeSheet.isSynchronized = false
        timeSheetRepository.updateTimeSheet(timeSheet)
        scheduleSync()
    }

    private fun scheduleSync() {
        WorkScheduler.scheduleSyncTimeSheet(App.instance)
        view.startSyncAnimation()
    }

    private fun isSameDay(first: Long, second: Long): Boolean {
        val a = Calendar.getInstance().apply { timeInMillis = first }
        val b = Calendar.getInstance().apply { timeInMillis = second }
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)
    }
}
