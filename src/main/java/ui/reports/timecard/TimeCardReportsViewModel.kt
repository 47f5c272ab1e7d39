/*
 * Drives a member's time card report screen. It holds the chosen date range, time card day and
 * report type, builds request parameters from them, and loads either a time sheet or a mileage
 * report into a state flow. initialize must run first, since every load reads the user id it
 * stores. Each load emits Loading, then the mapped state or Error, and rewrites shared fields from
 * the server's period: startDate and dayRange for time sheets, dateRange for mileage. Later
 * previous and next requests read those fields. One-off UI actions go out on the events flow,
 * while offline and snackbar notices go to the app event bus.
 */
package ui.reports.timecard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.config.LocalizedLabels
import app.config.TimeEntryPolicy
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.reports.model.DateRange
import app.mapper2.DateRangeMapper
import app.reports.model.DateRangeSelection
import app.reports.model.DateRangeState
import app.di.AttoApiProvider
import events.ConnectivityEvent
import events.SnackbarEvent
import app.extensions.dateToString
import logging.Logger
import app.mappers.MileageReportMapper
import app.reports.model.OpenCalendarFactory
import app.mappers.TimeCardMapper
import app.reports.remote.ReportsRepository
import app.reports.remote.ReportsRepository.TimeCardReportsParams
import app.shifts.tabs.JobCodeFilter
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import reports.download.ReportsDownloadListDialog
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import ui.reports.timecard.TimeCardReportsState
import retrofit2.Response

/**
 * The reports repository serves both report kinds. The payroll store and company repository only
 * feed the access check and the calendar's week start day.
 */
class TimeCardReportsViewModel(
    private val timeCardReportsRepository: ReportsRepository,
    private val localUserRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository
) : ViewModel() {

    // ---------------- Private Fields ----------------

    private var startDate: String? = null
    private var endDate: String? = null
    /**
     * Sent as the request uuid; it must be non-null by the first load, or buildReportRequest
     * throws.
     */
    private var localUserId: String? = null
    private var localId: String? = null

    /**
     * Chooses fetchReportCount over fetchReportsByUuid for time sheet loads.
     */
    private var useCustomRange: Boolean = false

    /**
     * Primary holds the picked range. A mileage load replaces the whole selection, so Secondary
     * and Tertiary requests only carry real ranges after one.
     */
    private var dateRange: DateRangeSelection? = null
    // The days before and after the time card shown, as the last timesheet load's period names them.
    private var dayRange: DateRangeSelection? = null
    /**
     * Null until setReportType runs; null is treated as a time sheet everywhere.
     */
    private var reportType: JobCodeFilter? = null

    // ---------------- State Flows ----------------

    private val mutableLoadingState = MutableStateFlow<TimeCardReportsState>(TimeCardReportsState.Loading)
    /**
     * Starts as Loading. Each load moves it to Loading again, then to a mapped report or Error.
     */
    val state = mutableLoadingState.asStateFlow()

    /**
     * Has no replay or buffer, so an event emitted while nothing collects is dropped, and emit
     * waits for active collectors.
     */
    private val mutableEvents = MutableSharedFlow<TimeCardReportsUiEvent>()
    val events = mutableEvents.asSharedFlow()

    // ---------------- Public Methods ----------------

    fun canAccessReports(): Boolean =
        TimeEntryPolicy.canManageEntry(
            loginId = localUserRepository.get()?.id ?: 0,
            userRole = localUserRepository.get()?.roleId ?: 0,
            editedUserId = localCompanyRepository.getCompany()?.userId ?: 0,
            companySettings = localCompanyRepository.getCompanySettings() ?: CompanySettingsTable()
        )

    /**
     * Must run before any load. The date argument, not start, becomes the time card day, and
     * reportType keeps its earlier value.
     */
    fun initialize(
        localUserId: String?,
        start: String?,
        end: String?,
        localId: String?,
        date: String?,
        useCustomRange: Boolean
    ) {
        // Only the custom range comes from the arguments. The previous and next ranges stay empty until a
        // mileage load replaces the whole selection from the server period.
        dateRange = DateRangeSelection(
            primary = DateRange(start.orEmpty(), end.orEmpty()),
            secondary = EMPTY_RANGE,
            tertiary = EMPTY_RANGE
        )

        this.localUserId = localUserId
        this.localId = localId
        this.startDate = date
        this.useCustomRange = useCustomRange
    }

    /**
     * Only null and TIMESHEET count here. Any other non-MILES type still loads a time sheet in
     * applyDateRangeState.
     */
    fun isTimesheetReport(): Boolean = reportType == null || reportType == JobCodeFilter.TIMESHEET

    /**
     * Asks the UI to open the delete dialog. The flag passes through so that deleteManualEntry can
     * later choose between dismissing and reloading.
     */
    fun emitEditEvent(localId: String, isLastTimeCard: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            mutableEvents.emit(
                TimeCardReportsUiEvent.OpenDeleteTimeEntryDialog(
                    localId,
                    isLastTimeCard
                )
            )
        }
    }

    /**
     * Emits an OpenCalendar event built from the week start day and the current selection; it does
     * not change any stored range.
     */
    fun resetToCurrentWeek() {
        viewModelScope.launch(Dispatchers.IO) {
            // Missing company settings give a week start day of 1.
            val report = OpenCalendarFactory.createOpenCalendar(
                localCompanyRepository.getCompanySettings()?.startDay ?: 1,
                dateRange
            )

            withContext(Dispatchers.Main) {
                mutableEvents.emit(TimeCardReportsUiEvent.OpenCalendar(report.companyWeekStartDay, report.period, report.minDate, report.maxDate, report.today))
            }
        }
    }

    fun isCustomRange(): Boolean = useCustomRange

    fun loadTimeSheetRequest() = applyDateRangeState()

    fun setStartDate(newDate: String) {
        startDate = newDate
    }

    fun setDateRange(start: Date?, end: Date?) {
        val safeStart = start?.dateToString("yyyy-MM-dd") ?: ""
        // A missing end falls back to the start, so picking one day gives a one-day range; a
        // missing start leaves both ends empty.
        val safeEnd = end?.dateToString("yyyy-MM-dd") ?: safeStart

        // Before initialize, dateRange is null and this call changes nothing.
        dateRange = dateRange?.copy(
            primary = DateRange(safeStart, safeEnd)
        )
    }

    fun setReportType(type: JobCodeFilter) {
        reportType = type
    }

    /**
     * Only a successful response with a body has any effect; a failed response is ignored
     * silently.
     */
    fun deleteManualEntry(id: String, isLastTimeCard: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Timeouts, refused connections and unknown hosts are IOException subclasses. They
                // must be caught before IOException, so that the first two post the offline event
                // instead of only being logged.
                try {
                    val response = AttoApiProvider.provideApi().deleteManualOrTimeOffEntry(id)
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            if (isLastTimeCard) {
                                mutableEvents.emit(TimeCardReportsUiEvent.Dismiss)
                            } else {
                                // Always reloads the Primary time sheet, even when the mileage
                                // report is showing.
                                loadTimeSheetReport(buildReportRequest(DateRangeState.Primary))
                            }
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                } catch (e: IOException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                } catch (e: IllegalStateException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                }
            }
        }
    }

    /** A time entry's note (type 0 the member's, 1 the admin's) goes to the server; the report reloads after. */
    fun saveNote(localId: String, note: String, isMemberNote: Boolean) {
        viewModelScope.launch {
            try {
                withContext(Dispatchers.IO) {
                    AttoApiProvider.provideApi().addNoteSuspend(localId, TimeSheetNote(if (isMemberNote) 0 else 1, note))
                }
            } catch (e: IOException) {
                Logger.logError(e, "TimeCardReportsViewModel")
            }
            // Runs whether or not the save succeeded, because the IOException branch falls
            // through. It goes through applyDateRangeState, so a mileage view reloads mileage.
            loadTimeSheetRequest()
        }
    }

    fun downloadReports(downloadReportsType: ReportsDownloadListDialog.DownloadType) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Uses only the Primary range; an unset selection sends empty dates.
                    val response = AttoApiProvider.provideApi().downloadReports(
                        memberUid = null,
                        departmentId = null,
                        date = dateRange?.primary?.startDate.orEmpty(),
                        toDate = dateRange?.primary?.endDate.orEmpty(),
                        type = downloadReportsType.code
                    )

                    withContext(Dispatchers.Main) {
                        // On success, the snackbar shows the server's own title and description.
                        if (response.isSuccessful && response.body() != null) {
                            val message = response.body()!!
                            App.instance.eventBus.post(
                                SnackbarEvent(true, message.message.title, message.message.description, 0)
                            )
                        } else {
                            // Any non-success or bodiless response gets the same generic
                            // translated error.
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    LocalizedLabels.translate("please_try_again")
                                )
                            )
                        }
                    }
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                } catch (e: IOException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                } catch (e: IllegalStateException) {
                    Logger.logError(e, "TimeCardReportsViewModel")
                }
            }
        }
    }

    /**
     * Callers page by passing Secondary or Tertiary; the default reloads the picked range.
     */
    fun applyDateRangeState(dateRangeState: DateRangeState = DateRangeState.Primary) {
        val params = buildReportRequest(dateRangeState)

        // Any type other than MILES, null included, takes the time sheet path.
        when (reportType) {
            JobCodeFilter.MILES -> loadMileageReport(params)
            else -> loadTimeSheetReport(params)
        }
    }

    // ---------------- Private Helpers ----------------

    private fun buildReportRequest(dateRangeState: DateRangeState): TimeCardReportsParams {
        // Primary is the picked (custom) range, Secondary the period before it, Tertiary the one after;
        // the time card's day moves to the day before or after the one shown.
        val range = when (dateRangeState) {
            DateRangeState.Primary -> dateRange?.primary
            DateRangeState.Secondary -> dateRange?.secondary
            DateRangeState.Tertiary -> dateRange?.tertiary
        }
        // Primary keeps the stored startDate, so only paging moves the time card day.
        val day = when (dateRangeState) {
            DateRangeState.Primary -> null
            DateRangeState.Secondary -> dayRange?.secondary
            DateRangeState.Tertiary -> dayRange?.tertiary
        }
        // date falls back from the neighbour day to startDate, then to an empty string. For
        // example, Tertiary before any time sheet load has no dayRange, so it sends startDate.
        return TimeCardReportsParams(
            uuid = localUserId!!,
            date = day?.startDate ?: startDate.orEmpty(),
            localId = localId.orEmpty(),
            startDate = range?.startDate,
            endDate = range?.endDate
        )
    }

    /**
     * The mileage view is built from two responses, and the server's period then sets the range
     * for the next paging call.
     */
    private fun loadMileageReport(params: TimeCardReportsParams) {
        viewModelScope.launch {
            mutableLoadingState.emit(TimeCardReportsState.Loading)
            try {
                // Both requests start together inside this coroutine, so the load takes about as
                // long as the slower one.
                val summaryDeferred = async { timeCardReportsRepository.fetchDrivesSummary(params) }
                val drivesDeferred = async { timeCardReportsRepository.getMemberDrives(params) }

                val state = MileageReportMapper.toMileageReport(
                    summaryDeferred.await(),
                    drivesDeferred.await()
                )

                // Awaiting again returns the same finished summary. Its period replaces Primary as
                // well as the neighbour ranges, not just Secondary and Tertiary.
                dateRange = DateRangeMapper.map(
                    (summaryDeferred.await().body() as MileageDetailsRaw?)?.period
                )

                // Emitted only after dateRange is updated, so a paging call triggered by this
                // state reads the new period.
                mutableLoadingState.emit(state)
            } catch (e: Exception) {
                mutableLoadingState.emit(TimeCardReportsState.Error)
                Logger.logException(e)
            }
        }
    }

    /**
     * Fills the time card view and records the returned period as the new time card day and
     * neighbour days.
     */
    private fun loadTimeSheetReport(params: TimeCardReportsParams) {
        viewModelScope.launch {
            mutableLoadingState.emit(TimeCardReportsState.Loading)
            try {
                // The custom range flag decides which endpoint answers, and both responses go
                // through the same mapper.
                val response = if (useCustomRange) {
                    timeCardReportsRepository.fetchReportCount(params)
                } else {
                    timeCardReportsRepository.fetchReportsByUuid(params)
                }

                // The access check runs again on every load, so a change in the stored user or
                // settings shows on the next reload.
                val state = TimeCardMapper.toTimeSheetState(
                    apiResponse = response as Response<TimeCardTimeSheetResponseRaw>,
                    featureAddEntry = canAccessReports()
                )
                // A missing body or period sets startDate to null, and the next Primary request
                // then sends an empty date.
                startDate = response.body()?.period?.startDate
                // Secondary and Tertiary requests read their day from this.
                dayRange = DateRangeMapper.map(response.body()?.period)

                mutableLoadingState.emit(state)
            } catch (e: Exception) {
                mutableLoadingState.emit(TimeCardReportsState.Error)
                Logger.logException(e)
            }
        }
    }

    /**
     * The shared placeholder for the previous and next ranges until a mileage load supplies real
     * ones.
     */
    companion object {
        private val EMPTY_RANGE = DateRange("", "")
    }
}
