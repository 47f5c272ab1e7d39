/*
 * Drives the team reports screen: it keeps the chosen date ranges and report type, loads report
 * data into a state flow, and sends navigation requests through a shared event flow. `loadReports`
 * builds request parameters from one of the stored ranges. It then starts the loader for the
 * current type and the summary loader, each in its own coroutine. Each loader sets `EmptyState`,
 * then either the mapped result or `IdleState` on failure. All loaders except the summary one also
 * replace the stored ranges with the period the server returns. `selectMember`,
 * `loadCompanySettings` and `exportReport` read the primary range, so it should be set through
 * `setDateRange` or a finished load first.
 */
package app.reports.model

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.di.AttoApiProvider
import app.config.LocalizedLabels
import logging.Logger
import app.dao.CompanyRepository
import app.extensions.DateUtils
import app.mapper2.DateRangeMapper
import app.mapper2.JobCodesMapper
import app.mapper2.MileageMapper
import app.mapper2.PayrollMapper
import app.mapper2.SummaryMapper
import app.mapper2.TimeOffMapper
import app.mapper2.TimesheetMapper
import app.member.report.MemberReportFragmentArgs
import events.ConnectivityEvent
import events.SnackbarEvent
import app.reports.remote.TimeCardDataSource
import app.shifts.tabs.JobCodeFilter
import report.ReportsMemberListItemViewEntity
import reports.download.ReportsDownloadListDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.team.JobCodesResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.PayrollResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimeOffResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimesheetPayloadRaw
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date

class TeamReportsViewModel(
    private val repository: TimeCardDataSource, private val localCompanyRepository: CompanyRepository
) : ViewModel() {

    /**
     * Holds the primary, secondary and tertiary ranges. It stays null until `setDateRange` is
     * called or a load returns a period, and while null every request and navigation uses empty
     * date strings.
     */
    private var dateRange: DateRangeSelection? = null

    /**
     * A null value is treated as `TIMESHEET`, both when choosing a loader and when opening a
     * member's reports.
     */
    private var reportType: JobCodeFilter? = null
    /** The department the members list is filtered by (the screen passes it to each load). */
    var selectedId: Int? = null

    /**
     * Every loader resets this to `EmptyState` before its request, so the previous report is not
     * shown while a new one loads.
     */
    private val uiState: MutableStateFlow<ReportsState> = MutableStateFlow(ReportsState.EmptyState)
    val uiStateFlow: StateFlow<ReportsState> = uiState.asStateFlow()

    /**
     * Created with no replay and no buffer, so `emit` waits for active collectors, and an event
     * emitted while nothing collects is dropped.
     */
    private val eventChannel = MutableSharedFlow<ReportNavigation>()
    /**
     * Exposes the same mutable instance, so code outside can emit into it too.
     */
    val eventFlow: MutableSharedFlow<ReportNavigation> = eventChannel

    /**
     * Picks one stored range by state. For example, `Secondary` with no selection yet gives
     * `startDate = ""` and `endDate = ""`.
     */
    private fun buildRequestParams(dateRangeState: DateRangeState): TimeCardDataSource.TimeCardRequestParams {
        val range = when (dateRangeState) {
            DateRangeState.Primary -> dateRange?.primary
            DateRangeState.Secondary -> dateRange?.secondary
            DateRangeState.Tertiary -> dateRange?.tertiary
        }

        return TimeCardDataSource.TimeCardRequestParams(
            startDate = range?.startDate.orEmpty(), endDate = range?.endDate.orEmpty()
        )
    }

    /**
     * Mapping runs before the range update. If the mapper or the body cast throws, the stored
     * ranges keep their old value and the screen gets `IdleState`.
     */
    private fun loadJobCodes(
        params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?
    ) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getJobCodes(params, userUid)
                val state = JobCodesMapper.mapToJobCodes(apiResponse)
                // The whole selection is replaced with what `DateRangeMapper` builds from the
                // server's period. A missing body or period passes null to the mapper.
                dateRange = DateRangeMapper.map((apiResponse.body() as JobCodesResponseRaw?)?.period)
                uiState.value = state
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * Unlike the other loaders, this one leaves the stored date ranges untouched.
     */
    private fun loadSummary(params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getSummary(params, userUid)
                uiState.value = SummaryMapper.mapToSummary(apiResponse)
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * Follows the same order as the job-codes load: request, map, replace ranges from the mileage
     * period, then publish the state.
     */
    private fun loadMileage(params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getMileage(params, userUid)
                val state = MileageMapper.mapToMileage(apiResponse)
                dateRange = DateRangeMapper.map((apiResponse.body() as MileageDetailsRaw?)?.period)
                uiState.value = state
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * Same request, map and range replacement order, using the payroll body's period.
     */
    private fun loadPayroll(params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getPayroll(params, userUid)
                val state = PayrollMapper.mapToPayroll(apiResponse)
                dateRange = DateRangeMapper.map((apiResponse.body() as PayrollResponseRaw?)?.period)
                uiState.value = state
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * Same request, map and range replacement order, using the time-off body's period.
     */
    private fun loadTimeOff(params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getTimeOff(params, userUid)
                val state = TimeOffMapper.mapToTimeOff(apiResponse)
                dateRange = DateRangeMapper.map((apiResponse.body() as TimeOffResponseRaw?)?.period)
                uiState.value = state
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * This is the default loader: `loadReports` picks it for `TIMESHEET` and for a null report
     * type.
     */
    private fun loadTimesheet(params: TimeCardDataSource.TimeCardRequestParams, userUid: Int?) {
        viewModelScope.launch {
            uiState.value = ReportsState.EmptyState
            try {
                val apiResponse = repository.getTimesheet(params, userUid)
                val state = TimesheetMapper.mapToTimesheet(apiResponse)
                dateRange =
                    DateRangeMapper.map((apiResponse.body() as TimesheetPayloadRaw?)?.period)
                uiState.value = state
            } catch (e: Exception) {
                uiState.value = ReportsState.IdleState
                Logger.d(e)
            }
        }
    }

    /**
     * Builds the member screen arguments from the member's uid and name, the primary range, and
     * the current report type (or `TIMESHEET`).
     */
    fun selectMember(reportsMemberListItemViewEntity: ReportsMemberListItemViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            val navigation = ReportNavigation.OpenMemberReports(
                MemberReportFragmentArgs(
                    userUID = reportsMemberListItemViewEntity.uid,
                    userName = reportsMemberListItemViewEntity.name,
                    startDate = dateRange?.primary?.startDate.orEmpty(),
                    endDate = dateRange?.primary?.endDate.orEmpty(),
                    openTab = reportType ?: JobCodeFilter.TIMESHEET
                )
            )
            // Runs on the IO dispatcher, and suspends until the collectors take the event.
            eventChannel.emit(navigation)
        }
    }

    /**
     * Reads company settings off the main thread. If the settings or their start day are missing,
     * it uses 1 as the week start day. The current selection, possibly null, goes to the calendar
     * factory.
     */
    fun loadCompanySettings() {
        viewModelScope.launch(Dispatchers.IO) {
            val navigation = OpenCalendarFactory.createOpenCalendar(
                companyWeekStartDay = localCompanyRepository.getCompanySettings()?.startDay ?: 1,
                selection = dateRange
            )
            // The event is emitted on the main dispatcher, unlike in `selectMember`.
            withContext(Dispatchers.Main) {
                eventChannel.emit(navigation)
            }
        }
    }

    /**
     * Formats both dates as yyyy-MM-dd. A null end date reuses the start, so one picked day gives
     * a range of that day to that day. A null start gives an empty start string.
     */
    fun updateDateRange(startDate: Date?, endDate: Date?) {
        val rangeStartDate = startDate?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }.orEmpty()
        val rangeEndDate =
            endDate?.let { DateUtils.formatDate(it, "yyyy-MM-dd") }
                ?: rangeStartDate
        // Only the primary range changes, and secondary and tertiary are kept. If no selection
        // exists yet, the safe call leaves `dateRange` null, so nothing is stored.
        dateRange = dateRange?.copy(
            primary = DateRange(startDate = rangeStartDate, endDate = rangeEndDate)
        )
    }

    fun setDateRange(dateRange: DateRangeSelection) {
        this.dateRange = dateRange
    }

    /**
     * Asks the API to prepare a download for the primary range and the dialog's type code, with
     * the first two arguments null. The result is reported through snackbar events posted on the
     * app event bus.
     */
    fun exportReport(type: ReportsDownloadListDialog.DownloadType) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val apiResponse = AttoApiProvider.getAttoApi().downloadReports(
                        null,
                        null,
                        dateRange?.primary?.startDate.orEmpty(),
                        dateRange?.primary?.endDate.orEmpty(),
                        type.code
                    )
                    // Switches to the main dispatcher before posting snackbar events.
                    withContext(Dispatchers.Main) {
                        // A server message is shown only when the response is successful and has a
                        // body, which is then read as a title-and-description message.
                        if (apiResponse.isSuccessful && apiResponse.body() != null) {
                            val message = (apiResponse.body() as MessageWithTitleResponse).message
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    true,
                                    message.title,
                                    message.description,
                                    0
                                )
                            )
                        } else {
                            // Any unsuccessful response or empty body falls back to a generic
                            // translated error snackbar.
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    LocalizedLabels.translate("please_try_again")
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    // `ConnectException` and `SocketTimeoutException` are subclasses of
                    // `IOException`, so these catches must stay above the `IOException` one.
                    // Otherwise they would be logged instead of posting a connectivity-lost event.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    // An unknown host is only logged and shows nothing to the user, unlike the
                    // connection and timeout cases above.
                    Logger.e(e, "TeamReportsViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "TeamReportsViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "TeamReportsViewModel")
                }
            }
        }
    }

    /** Loads the report for the selected type (timesheet when none is set), plus the summary. */
    fun loadReports(dateRangeState: DateRangeState = DateRangeState.Primary, userUid: Int? = null) {
        // Parameters are built once, so the report and the summary request the same range.
        val params = buildRequestParams(dateRangeState)
        // Only `PAYROLL`, `MILES`, `JOB_CODES` and `TIME_OFF` have their own loaders, and
        // everything else, including null, loads the timesheet.
        when (reportType) {
            JobCodeFilter.PAYROLL -> loadPayroll(params, userUid)
            JobCodeFilter.MILES -> loadMileage(params, userUid)
            JobCodeFilter.JOB_CODES -> loadJobCodes(params, userUid)
            JobCodeFilter.TIME_OFF -> loadTimeOff(params, userUid)
            else -> loadTimesheet(params, userUid)
        }
        // The summary is started as its own coroutine right after the typed report, for every
        // report type.
        loadSummary(params, userUid)
    }

    /**
     * Stores the type and logs the matching analytics event. It does not reload, so callers must
     * call `loadReports` for the new type to show.
     */
    fun setReportType(type: JobCodeFilter) {
        reportType = type
        when (type) {
            JobCodeFilter.PAYROLL -> {
                AnalyticsLogger.logEvent(TrackingEvent.TEAM_PAY)
            }

            JobCodeFilter.MILES -> {
                AnalyticsLogger.logEvent(TrackingEvent.TEAM_MILES)
            }

            JobCodeFilter.JOB_CODES -> {
                AnalyticsLogger.logEvent(TrackingEvent.TEAM_JOB_CODES)
            }

            JobCodeFilter.TIME_OFF -> {
                AnalyticsLogger.logEvent(TrackingEvent.TEAM_TIME_OFF)
            }

            JobCodeFilter.TIMESHEET -> {
                AnalyticsLogger.logEvent(TrackingEvent.TEAM_TIMESHEETS)
            }
        }
    }

    companion object {
    }
}
