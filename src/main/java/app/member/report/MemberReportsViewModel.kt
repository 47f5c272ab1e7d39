/*
 * Holds the state behind one member's reports screen. The caller first stores the member's uuid,
 * display name and first range through initialize, then picks a report type and starts loading
 * with onDateRangeChanged. Each report type starts one or two loaders, which fetch from
 * MemberReportsRepository, map the response into a TimesheetState and push it through state. Most
 * of the loaders also replace dateRangeFilter with the period the server returned. Navigation and
 * header events travel separately through eventFlow, while downloads report their outcome on the
 * app event bus.
 */
package app.member.report

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.reports.model.DateRange
import app.mapper2.DateRangeMapper
import app.reports.model.DateRangeSelection
import app.reports.model.DateRangeState
import app.di.AttoApiProvider
import reports.download.ReportsDownloadListDialog
import events.ConnectivityEvent
import events.SnackbarEvent
import app.extensions.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dao.CompanyRepository
import app.dao.PayrollStore
import logging.Logger
import app.mileage.mapping.JobCodesMapper
import app.mileage.mapping.MileageDetailsMapper
import app.mileage.mapping.PayrollMapper
import app.mileage.mapping.ReportHeaderFactory
import app.mileage.mapping.TimeOffMapper
import app.mileage.mapping.TimesheetMapper
import app.reports.remote.MemberReportsRepository
import app.reports.remote.MemberReportsRepository.MemberReportsParams
import app.shifts.tabs.JobCodeFilter
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberJobCodesResponseRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberPayrollResponseRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberTimeOffResponseRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberTimesheetResponseRaw
import tech.branozo.atto.ui.reports.presentation.member.mappers.MemberTimeOffHourUiStateMapper
import tech.branozo.atto.ui.reports.presentation.member.mappers.MemberWorkingHourUiStateMapper
import ui.reports.timecard.TimeCardReportsFragmentArgs
import app.config.LocalizedLabels
import app.config.TimeEntryPolicy
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

/**
 * Depends on a remote repository for every report fetch and on two local stores for company
 * settings and the signed-in user; the constructor calls none of them.
 */
class MemberReportsViewModel(
    private val memberReportsRepository: MemberReportsRepository,
    private val localCompanyRepository: CompanyRepository,
    private val localUserRepository: PayrollStore,
) : ViewModel() {

    /**
     * Starts idle, and every loader resets it to IdleState before its request, so collectors see
     * an idle value between the old result and the new one; failures land on EmptyState.
     */
    private val mutableState = MutableStateFlow<TimesheetState>(TimesheetState.IdleState)
    val state: StateFlow<TimesheetState> = mutableState.asStateFlow()

    /**
     * Has no replay and no buffer, so an emit made while nothing collects eventFlow is dropped
     * rather than delivered later; collectors must subscribe before loadPayPeriods or
     * requestReport run.
     */
    private val eventChannel = MutableSharedFlow<ReportPeriod>()
    val eventFlow: SharedFlow<ReportPeriod> = eventChannel

    /**
     * Display name from initialize, used only as the userName handed to the time card screen.
     */
    private var memberTitle: String? = null
    /**
     * Holds the uuid passed to initialize, not the display name; buildRequestParams requires it to
     * be non-null.
     */
    var memberName: String? = null
        private set
    /**
     * Null until selectReportType runs; onDateRangeChanged loads nothing while it stays null.
     */
    private var reportType: JobCodeFilter? = null
    /**
     * Null until initialize runs, and while null the two custom range setters leave it null
     * because they copy through a safe call.
     */
    var dateRangeFilter: DateRangeSelection? = null
        private set

    /**
     * Emits at most one value: the stored user if the store returns one, otherwise it completes
     * without emitting; the store is read on the IO dispatcher when the flow is collected.
     */
    suspend fun currentUserFlow(): Flow<Users> =  flow {
        localUserRepository.get()?.let { emit(it) }
    }.flowOn(Dispatchers.IO)

    fun canViewReports():Boolean {
        // Each missing piece falls back to 0 or to a default settings object, so with no stored
        // user or company the policy check still runs, on zero ids.
        val userId: Int = localUserRepository.get()?.id ?: 0
        val userRoleId: Int = localUserRepository.get()?.roleId ?: 0
        val companyUserId = localCompanyRepository.company?.userId ?: 0
        val companySettings: CompanySettingsTable = localCompanyRepository.getCompanySettings()
            ?: CompanySettingsTable()

        return TimeEntryPolicy.canManageEntry(
            userId,
            userRoleId,
            companyUserId,
            companySettings,
        )
    }

    /**
     * Must run before any loader, because buildRequestParams forces memberName non-null and the
     * date setters only act on an existing selection; calling it again discards any server period
     * already stored.
     */
    fun initialize(
        uuid: String?,
        name: String?,
        startDate: String?,
        endDate: String?,
    ) {
        // Only the first range comes from the caller. The second and third start out empty, so
        // loading with DateRangeState.Secondary or Tertiary sends empty dates until a server period
        // replaces them.
        dateRangeFilter = DateRangeSelection(
            primary = DateRange(
                startDate = startDate.orEmpty(),
                endDate = endDate.orEmpty()
            ),
            secondary = EMPTY_DATE_RANGE,
            tertiary = EMPTY_DATE_RANGE,
        )
        memberName = uuid
        memberTitle = name
    }

    fun loadPayPeriods() {
        viewModelScope.launch(Dispatchers.IO) {
            // Falls back to 1 as the week start day when no company settings are stored.
            val firstDayOfWeek = localCompanyRepository.getCompanySettings()?.startDay ?: 1
            val headerFactory = ReportHeaderFactory.createHeader(
                companyWeekStartDay = firstDayOfWeek,
                dateRangeSelection = dateRangeFilter
            )

            // The header is built on IO but emitted on Main; if nothing is collecting at that
            // moment it is lost.
            withContext(Dispatchers.Main) { eventChannel.emit(headerFactory) }
        }
    }

    /**
     * Always forwards the first range, even after a load with Secondary or Tertiary, and uses
     * empty strings for any member field initialize did not set.
     */
    fun requestReport(reportShift: Boolean, date: String, localId: String) {
        val args = TimeCardReportsFragmentArgs(
            userUUID = memberName.orEmpty(),
            userName = memberTitle.orEmpty(),
            startDate = dateRangeFilter?.primary?.startDate.orEmpty(),
            endDate = dateRangeFilter?.primary?.endDate.orEmpty(),
            isGrouped = reportShift,
            date = date,
            localId = localId,
            // Falls back to the timesheet tab when no report type was selected yet
            openTab = reportType ?: JobCodeFilter.TIMESHEET,
        )
        // Launching a coroutine lets this non-suspending method call the suspending emit.
        viewModelScope.launch(Dispatchers.IO) {
            eventChannel.emit(ReportPeriod.OpenTimeCardReports(timeCardDetails = args))
        }
    }

    fun setCustomDateRange(startDate: Date?, endDate: Date?) {
        // Example: a start date with a null end yields a range whose start and end are the same
        // formatted day; a null start gives an empty start, and if the end is null too, the end is
        // empty as well.
        val startDateValue = startDate?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }.orEmpty()
        val endDateValue = endDate?.let { DateUtils.formatDate(it, "yyyy-MM-dd") } ?: startDateValue
        dateRangeFilter = dateRangeFilter?.copy(
            primary = DateRange(
                startDate = startDateValue,
                endDate = endDateValue,
            )
        )
    }

    /** Without an argument it applies the range setCustomDateRange put in place, which is already the first range. */
    fun updateCustomDateRange(customDateRange: DateRange = dateRangeFilter?.primary ?: EMPTY_DATE_RANGE) {
        // Replaces only the first range; secondary and tertiary keep whatever the last server
        // period set.
        dateRangeFilter = dateRangeFilter?.copy(
            primary = customDateRange,
        )
    }

    /**
     * Only records the type and logs one analytics event per type; nothing loads until
     * onDateRangeChanged is called.
     */
    fun selectReportType(type: JobCodeFilter) {
        this.reportType = type

        when (type) {
            JobCodeFilter.TIMESHEET -> {
                AnalyticsLogger.logEvent(TrackingEvent.MEMBER_TIMESHEETS)
            }
            JobCodeFilter.JOB_CODES -> {
                AnalyticsLogger.logEvent(TrackingEvent.MEMBER_JOB_CODES)
            }
            JobCodeFilter.MILES -> {
                AnalyticsLogger.logEvent(TrackingEvent.MEMBER_MILES)
            }
            JobCodeFilter.PAYROLL -> {
                AnalyticsLogger.logEvent(TrackingEvent.MEMBER_PAY)
            }
            JobCodeFilter.TIME_OFF -> {
                AnalyticsLogger.logEvent(TrackingEvent.MEMBER_TIME_OFF)
            }
        }
    }

    /**
     * Timesheet and payroll each start a working-hours load next to their main report, and time
     * off pairs with loadZenveTec. The two coroutines run independently and emit into the same
     * state, so it ends on whichever finishes last.
     */
    fun onDateRangeChanged(index: DateRangeState = DateRangeState.Primary) {
        val params = buildRequestParams(index)
        when (reportType) {
            JobCodeFilter.TIMESHEET -> {
                loadTimesheet(params)
                loadWorkingHours(params)
            }

            JobCodeFilter.JOB_CODES -> loadJobCodes(params)
            JobCodeFilter.MILES -> loadMileage(params)
            JobCodeFilter.PAYROLL -> {
                loadPayroll(params)
                loadWorkingHours(params)
            }

            JobCodeFilter.TIME_OFF -> {
                loadTimeOff(params)
                loadZenveTec(params)
            }

            else -> Unit
        }
    }

    /**
     * Picks the range that matches dateRangeState from the current selection. A null selection or
     * range gives empty dates, but a null memberName throws NullPointerException at the force
     * unwrap.
     */
    private fun buildRequestParams(dateRangeState: DateRangeState): MemberReportsParams {
        val currentRange = when (dateRangeState) {
            DateRangeState.Primary -> dateRangeFilter?.primary
            DateRangeState.Secondary -> dateRangeFilter?.secondary
            DateRangeState.Tertiary -> dateRangeFilter?.tertiary
        }
        return MemberReportsParams(
            uuid = memberName!!,
            startDate = currentRange?.startDate.orEmpty(),
            endDate = currentRange?.endDate.orEmpty(),
        )
    }

    /**
     * Catches every Exception, including failures inside the mapper, then emits EmptyState and
     * logs the exception.
     */
    private fun loadTimesheet(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchActivityReport(params)
                mutableState.emit(
                    TimesheetMapper.INSTANCE.map(response).also {
                        // Runs inside also, after mapping but before emit, so the server period
                        // replaces the whole date selection before collectors see the new state; a
                        // missing body passes null to the mapper.
                        dateRangeFilter = DateRangeMapper.map(response.body()?.period)
                    }
                )
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Follows the same sequence as loadTimesheet, using the trip report endpoint and the job codes
     * mapper.
     */
    private fun loadJobCodes(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchTripReport(params)
                mutableState.emit(
                    JobCodesMapper.INSTANCE.map(response).also {
                        dateRangeFilter = DateRangeMapper.map(response.body()?.period)
                    }
                )
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    private fun loadMileage(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            // The two requests run in parallel inside a nested scope. If either one fails,
            // the await call rethrows its exception and the catch emits Error, so a partial
            // mileage result is never shown.
            try {
                // Both requests run in parallel; the summary is awaited first
                val (summaryReport, detailsReport) = coroutineScope {
                    val summaryDeferred =
                        async { memberReportsRepository.fetchLocationReport(params) }
                    val detailsDeferred =
                        async { memberReportsRepository.fetchMemberDrives(params) }

                    summaryDeferred.await() to detailsDeferred.await()
                }

                mutableState.emit(
                    MileageDetailsMapper.map(summaryReport, detailsReport).also {
                        // Only the summary response supplies the new period; the details response
                        // feeds the mapper alone.
                        dateRangeFilter = DateRangeMapper.map(summaryReport.body()?.period)
                    }
                )
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Follows the same sequence as loadTimesheet, fetching the status report and mapping it as
     * payroll.
     */
    private fun loadPayroll(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchStatusReport(params)
                mutableState.emit(
                    PayrollMapper.INSTANCE.map(response).also {
                        dateRangeFilter = DateRangeMapper.map(response.body()?.period)
                    }
                )
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Follows the same sequence, with the drive report mapped into time off state.
     */
    private fun loadTimeOff(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchDriveReport(params)
                mutableState.emit(
                    TimeOffMapper.INSTANCE.map(response).also {
                        dateRangeFilter = DateRangeMapper.map(response.body()?.period)
                    }
                )
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Unlike the loaders above, this one and loadWorkingHours leave dateRangeFilter untouched, so
     * only their partner load moves the period.
     */
    private fun loadZenveTec(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchPaymentReport(params)
                mutableState.emit(MemberTimeOffHourUiStateMapper.toUiState(response))
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Maps the summary report into working hour state; both the timesheet and payroll branches
     * start it, with the same params as their main load.
     */
    private fun loadWorkingHours(params: MemberReportsParams) {
        viewModelScope.launch {
            mutableState.emit(TimesheetState.IdleState)
            try {
                val response = memberReportsRepository.fetchSummaryReport(params)
                mutableState.emit(MemberWorkingHourUiStateMapper.toUiState(response))
            } catch (e: Exception) {
                mutableState.emit(TimesheetState.EmptyState)
                Logger.logException(e)
            }
        }
    }

    /**
     * Uses the first range no matter which range was last loaded, and passes memberId through as
     * memberUid with no department.
     */
    fun downloadReports(
        downloadReportsType: ReportsDownloadListDialog.DownloadType,
        memberId: Int?,
    ) {
        viewModelScope.launch {
            // Everything here, including the catch blocks, runs on IO; only the snackbar posts
            // switch back to Main.
            withContext(Dispatchers.IO) {
                try {
                    val downloadReportsResponse =
                        AttoApiProvider.getAttoApi().downloadReports(
                            memberUid = memberId,
                            departmentId = null,
                            date = dateRangeFilter?.primary?.startDate.orEmpty(),
                            toDate = dateRangeFilter?.primary?.endDate.orEmpty(),
                            type = downloadReportsType.code
                        )

                    withContext(Dispatchers.Main) {
                        // Success needs both a successful HTTP status and a body; if either is
                        // missing, the localized generic error is posted instead.
                        if (downloadReportsResponse.isSuccessful && downloadReportsResponse.body() != null) {
                            val downloadReportsData = downloadReportsResponse.body()!!
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    true,
                                    downloadReportsData.message.title,
                                    downloadReportsData.message.description,
                                    0
                                )
                            )
                        } else {
                            with(LocalizedLabels) {
                                App.instance.eventBus.post(
                                    SnackbarEvent(
                                        false,
                                        translate("an_unexpected_error_occurred"),
                                        translate("please_try_again")
                                    )
                                )
                            }
                        }
                    }
                } catch (e: ConnectException) {
                    // Connection refusals and timeouts are reported as lost connectivity, posted
                    // from the IO thread. These specific clauses come before IOException because
                    // the first matching catch wins and all three exception types are IOException
                    // subclasses.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    // An unresolved host is only logged, so the user sees no snackbar or
                    // connectivity event.
                    Logger.logError(e, "MemberReportsViewModel")
                } catch (e: IOException) {
                    Logger.logError(e, "MemberReportsViewModel")
                } catch (e: IllegalStateException) {
                    // IllegalStateException is also only logged; any other exception type escapes
                    // this block.
                    Logger.logError(e, "MemberReportsViewModel")
                }
            }
        }
    }

    companion object {
        /**
         * Shared placeholder for the second and third ranges, and the fallback default in
         * updateCustomDateRange.
         */
        private val EMPTY_DATE_RANGE = DateRange(
            startDate = "",
            endDate = "",
        )
    }
}
