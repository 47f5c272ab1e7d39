/*
 * Loads timesheet, time-entry, daily-entry, department and report data for the timesheet screens
 * and publishes the results through LiveData fields and the shared uiMessage stream. Each public
 * loader starts a coroutine in viewModelScope and does its network call and repository reads on
 * Dispatchers.IO. Most loaders then hand the response to a small post or forward helper on the
 * main dispatcher; fetchNewTimeSheets instead publishes from the background with postValue.
 * Network failures are not shown directly: connect and timeout errors are posted as
 * ConnectivityEvent(false) on the app event bus, and the other caught I/O errors are only logged.
 * subscribeToEvents must be called before bus events, including those posted here, are turned into
 * uiMessage and screen events by handleEvent, and onCleared disposes that subscription.
 */
package app.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.config.LocalizedLabels
import app.dao.CompanyDepartmentDao
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase
import app.events.ConnectionStateEvent
import events.ConnectivityEvent
import events.SnackbarEvent
import logging.Logger
import app.models.ScreenEvent
import app.reports.remote.TimeCardDataSource
import app.di.AttoApiProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mileage.MileageMapper
import mileage.MileageViewEntity
import retrofit2.Response
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.memberdailytimeentries.MemberDailyTimeEntriesResponse
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse

/**
 * PayrollStore supplies the logged-in user, CompanyRepository the company and its settings,
 * CompanyDepartmentDao the department list, TimeCardDataSource the team timesheet endpoints, and
 * the use case the mileage tracker settings. The remaining remote calls go straight through
 * AttoApiProvider.
 */
class TimeSheetViewModel(
    private val userRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository,
    private val localCompanyDepartmentsRepository: CompanyDepartmentDao,
    private val teamReportsRepository: TimeCardDataSource,
    private val getMileageTrackerSettingsEntityUseCase: GetMileageTrackerSettingsEntityUseCase
) : BaseViewModel() {

    /**
     * Result of loadTeamTimeSheets, published on timeSheetLiveData. The user, company and settings
     * come from local storage and may be null; the timesheet is only set from a successful,
     * non-null response.
     */
    data class TimeSheetData(
        val user: Users?,
        val company: Company?,
        val companySettings: CompanySettingsTable?,
        val timeSheet: MemberTimeSheetsResponse,
        val mileageViewEntity: MileageViewEntity
    )

    /**
     * Result of fetchNewTimeSheets, published on timeEntryDetailsLiveData. mileageViewEntity is
     * built from the response's mileageBox using the tracker's distance unit and its automatic
     * tracking flag.
     */
    data class TimeSheetsData(
        val user: Users?,
        val company: Company?,
        val companySettings: CompanySettingsTable?,
        val timeSheet: NewTimeSheetsResponse,
        val mileageViewEntity: MileageViewEntity
    ) {
        /** The name the timesheets host reads. */
        val timesheets get() = timeSheet
    }

    /**
     * Result of requestTimeEntryDetails, published on timeSheetsLiveData. postTimeEntryDetail
     * fills in 0 and a default CompanySettingsTable when local data is missing, so only
     * loggedInUserId can be null.
     */
    data class TimeEntryDetail(val timeEntryDetails: TimeEntryDetailResponse, val loggedInUserId: Int?,
                               val companyUserId: Int, val companySettings: CompanySettingsTable)


    /**
     * Subscription created by subscribeToEvents and disposed in onCleared; it stays null until
     * subscribeToEvents runs.
     */
    private var disposable: Disposable? = null

    /**
     * Set by postTimeEntryDetail and exposed read-only through getTimeEntryLiveData.
     */
    val timeSheetsLiveData = MutableLiveData<TimeEntryDetail>()
    /**
     * Set by loadTeamTimeSheets and exposed read-only through getCompanyLiveData.
     */
    val timeSheetLiveData = MutableLiveData<TimeSheetData>()
    private val mileageEntriesLiveData = MutableLiveData<MileageViewEntity>()
    /**
     * Set with postValue by fetchNewTimeSheets from a background thread, and exposed through
     * getTimeCardsLiveData.
     */
    val timeEntryDetailsLiveData = MutableLiveData<TimeSheetsData>()
    /**
     * Holds the department list that loadEntryList reads from CompanyDepartmentDao; the LiveData
     * is created lazily on first access.
     */
    val mileageLiveData: MutableLiveData<List<CompanyDepartmentResponse>> by lazy { MutableLiveData() }
    /**
     * Set by forwardResult with the daily entries body that loadDailyEntries fetched.
     */
    val noteLiveData: MutableLiveData<MemberDailyTimeEntriesResponse> by lazy { MutableLiveData() }
    /**
     * Receives the network-state and snackbar events that handleEvent maps from the bus.
     */
    private val screenEvent = MutableLiveData<ScreenEvent>()

    /** The view model's one stream of UI messages: the base class's [uiMessage]. */
    val eventLiveData: MutableLiveData<UiMessage>
        get() = uiMessage

    /** The same stream, as the day screen reads it. */
    val resultLiveData: MutableLiveData<UiMessage>
        get() = uiMessage

    /** The same stream, as the timesheets host reads it. */
    val uiMessageLiveData: MutableLiveData<UiMessage>
        get() = uiMessage

    /**
     * Last connection state taken from a ConnectivityEvent or ConnectionStateEvent; it is true
     * until the first such event arrives.
     */
    private var isEnabled: Boolean = true

    /**
     * Sends a ConnectivityEvent to uiMessage as a NetworkStateEvent, and sends a
     * ConnectionStateEvent or SnackbarEvent to screenEvent; any other event type is ignored. It
     * runs on the main thread because subscribeToEvents observes on
     * AndroidSchedulers.mainThread(), which is what allows the direct .value assignments.
     */
    private fun handleEvent(event: Any) {
        if (event is ConnectivityEvent) {
            isEnabled = event.enabled
            uiMessage.value = UiMessage.NetworkStateEvent(isEnabled)
        } else if(event is ConnectionStateEvent) {
            isEnabled = event.isConnected
            screenEvent.value = ScreenEvent.NetworkState(isEnabled)
        } else if (event is SnackbarEvent) {
            // isError decides between the error and the success snackbar; the title, description
            // and duration are passed through unchanged.
            if (event.isError) {
                screenEvent.value =
                    ScreenEvent.ShowErrorSnackBar(event.title, event.description, event.duration)
            } else {
                screenEvent.value =
                    ScreenEvent.ShowSuccessSnackBar(event.title, event.description, event.duration)
            }
        }
    }

    /**
     * Only requests when App.isNetworkAvailable() reports a connection; offline calls are silently
     * dropped and no message is emitted, so observers keep their previous value.
     */
    fun loadTimeSheetData(companyId : String?, startDate : String?, userId : Int? = null) {
        if(App.isNetworkAvailable()){
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    // companyId and startDate go into fetchNewTimeSheets's year and month
                    // parameters and reach getTeamDetails as strings, with null becoming an empty
                    // string there.
                    fetchNewTimeSheets(companyId, startDate, userId)
                }
            }
        }
    }

    /**
     * Bus events reach handleEvent only after this runs. Subscribing on Schedulers.io() and
     * observing on the main thread lets handleEvent set LiveData values directly. Each call
     * replaces the stored disposable with the new subscription.
     */
    fun subscribeToEvents() {
        disposable = App.instance.eventBus.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleEvent(it) }
    }

    fun getMileageLiveData(): LiveData<MileageViewEntity> = mileageEntriesLiveData

    /**
     * Returns the shared uiMessage stream, not noteLiveData; the Success or Error from
     * addTimeSheetNote arrives here.
     */
    fun getNoteLiveData(): LiveData<UiMessage> = eventLiveData

    fun getTimeCardsLiveData(): LiveData<TimeSheetsData> = timeEntryDetailsLiveData

    fun getCompanyLiveData(): LiveData<TimeSheetData> = timeSheetLiveData

    fun getTimeEntryLiveData(): LiveData<TimeEntryDetail> = timeSheetsLiveData

    fun loadMileageEntries(userId: Int?, from: String, to: String, company: Int?, mileageTrackerId: Int) {
        // Unlike loadTimeSheetData, this does not check App.isNetworkAvailable().
        viewModelScope.launch {
            // Arguments go by position into downloadReports's year, month, departmentId, team and
            // user, in the order userId, company, from, to, mileageTrackerId. Results appear only
            // as SnackbarEvents on the bus, not on any LiveData.
            downloadReports(userId, company, from, to, mileageTrackerId)
        }
    }

    /** The timesheets host's name for the report download for a period and department. */
    fun downloadReport(userId: Int?, from: String, to: String, departmentId: Int?, type: Int) =
        loadMileageEntries(userId, from, to, departmentId, type)

    /**
     * Disposing stops handleEvent from running once the view model is cleared; the viewModelScope
     * coroutines are cancelled by the ViewModel itself.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    /**
     * Sends the note on IO and reports on Main. A successful response with a body becomes Success
     * carrying the MessageResponse message; any other response becomes Error on uiMessage.
     */
    fun addTimeSheetNote(timeEntryId: String, timeSheetNote: TimeSheetNote) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.addNoteSuspend(timeEntryId, timeSheetNote)
                    withContext(Dispatchers.Main) {
                        if(response.isSuccessful && response.body() != null) {
                            val responseBody = response.body() as MessageResponse
                            uiMessage.value = UiMessage.Success(responseBody.message, null, false)
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }

                } catch (ex: ConnectException) {
                    // Connection failures are broadcast as a lost connection
                    App.instance.eventBus.post(ConnectivityEvent(enabled = false))
                } catch (ex: SocketTimeoutException) {
                    // A timeout is treated the same as a lost connection. If subscribeToEvents has
                    // run, handleEvent turns this into UiMessage.NetworkStateEvent(false).
                    App.instance.eventBus.post(ConnectivityEvent(enabled = false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, TAG)
                } catch (e: IOException) {
                    // ConnectException, SocketTimeoutException and UnknownHostException all extend
                    // IOException, so their catches must stay above this one; moving this catch
                    // higher would swallow them here.
                    Logger.e(e, TAG)
                } catch (e: IllegalStateException) {
                    Logger.e(e, TAG)
                }
            }
        }
    }

    /**
     * Passes id to deleteEntry, which launches its own coroutine, so this outer launch finishes as
     * soon as that one has started.
     */
    fun fetchTimeEntryDetails(id : String) {
        viewModelScope.launch {
            deleteEntry(id)
        }
    }

    /**
     * userId is passed as the position argument of deleteEntryWithResult, so it comes back as the
     * Success payload on eventLiveData.
     */
    fun fetchTimeSheet(id : String, userId: Int) {
        viewModelScope.launch {
            deleteEntryWithResult(id, userId)
        }
    }

    fun fetchDepartments() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Runs on IO like loadTimeSheetData, whereas the other loaders below are
                // started on the main dispatcher.
                loadEntryList()
            }
        }
    }

    /**
     * uid and date become the start and end dates of loadDailyEntries.
     */
    fun loadTimeSheetForDate(uid: String, date: String) {
        viewModelScope.launch {
            loadDailyEntries(uid, date)
        }
    }

    /**
     * A null or empty userId falls back, inside loadTeamTimeSheets, to the logged-in user's uid.
     */
    fun loadMemberTimeSheets(userId: String?, startDate: String?, endDate: String?) {
        viewModelScope.launch {
            loadTeamTimeSheets(userId, startDate, endDate)
        }
    }

    /**
     * Loads the time entry details for id; the result lands on timeSheetsLiveData as a
     * TimeEntryDetail, or Error lands on eventLiveData.
     */
    fun fetchUser(id : String) {
        viewModelScope.launch {
            loadTimeEntryDetails(id)
        }
    }

    /**
     * Deletes the entry and reports the outcome only through eventLiveData. The Success payload
     * is true, so observers can tell it apart from a positional delete.
     */
    private fun deleteEntry(uuid: String) {
        // The API call runs on IO and the result helper runs on Main, where assigning a LiveData
        // value is allowed.
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val api = AttoApiProvider.getAttoApi()
                    val response = api.deleteManualOrTimeOffEntry(uuid)

                    withContext(Dispatchers.Main) {
                        postDeleteEntryResult(response)
                    }
                } catch (ce: ConnectException) {
                    // Connect and timeout failures only post ConnectivityEvent(false);
                    // eventLiveData gets no Error in these cases.
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ste: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "TimeSheetViewModel")
                }
            }
        }

    }

    /**
     * Must run on the main thread because it assigns value directly. A null message in a
     * successful body becomes an empty string through orEmpty.
     */
    private fun postDeleteEntryResult(response: Response<MessageResponse>) {

        if (response.isSuccessful && response.body() != null) {
            eventLiveData.value = UiMessage.Success(response.body()?.message.orEmpty(), data = true)
        } else {
            eventLiveData.value = UiMessage.Error()
        }
    }


    /**
     * Same flow as deleteEntry, except that the caller's position is carried through to
     * postDeleteEntryWithResult.
     */
    private fun deleteEntryWithResult(uuid: String, position: Int) {

        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val api = AttoApiProvider.getAttoApi()
                    val response = api.deleteManualOrTimeOffEntry(uuid)

                    withContext(Dispatchers.Main) {
                        postDeleteEntryWithResult(response, position)
                    }
                } catch (ce: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (ste: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "TimeSheetViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "TimeSheetViewModel")
                }
            }
        }

    }

    /**
     * On success it publishes Success with the position as payload and also posts a success
     * SnackbarEvent titled with the server message. The !! on the body holds because the body was
     * checked non-null just above.
     */
    private fun postDeleteEntryWithResult(response: Response<MessageResponse>, position: Int) {

        if (response.isSuccessful && response.body() != null) {
            eventLiveData.value = UiMessage.Success(response.body()?.message.orEmpty(), data = position)
            App.instance.eventBus.post(SnackbarEvent(success = true, title = response.body()!!.message))
        } else {
            // On failure this path posts only a localized snackbar. eventLiveData is left
            // unchanged.
            val message = LocalizedLabels.instance.translate("an_unexpected_error_occurred")
            val subtitle = LocalizedLabels.instance.translate("please_try_again")
            App.instance.eventBus.post(SnackbarEvent(success = false, title = message, description = subtitle))
        }
    }


    /**
     * Called from fetchDepartments, which already runs on IO. The read happens on IO and the list
     * is assigned on Main, so observers of mileageLiveData receive the departments.
     */
    private fun loadEntryList(){


        viewModelScope.launch {
            withContext(Dispatchers.IO){
                val departmentList = localCompanyDepartmentsRepository.getAll()
                withContext(Dispatchers.Main){
                    mileageLiveData.value = departmentList
                }
            }
        }

    }

    /**
     * Called on Main from loadDailyEntries. A successful response with a body goes to
     * noteLiveData; any other response becomes Error on eventLiveData.
     */
    private suspend fun forwardResult(response:  Response<MemberDailyTimeEntriesResponse>){
        if (response.isSuccessful && response.body() != null) {
            noteLiveData.value = response.body()
        } else {
            eventLiveData.value = UiMessage.Error()
        }
    }

    /**
     * Both dates are sent after a fixed "mobile" argument, and the response is handed to
     * forwardResult on Main.
     */
    private suspend fun loadDailyEntries(startDate: String, endDate: String) {
        withContext(Dispatchers.IO) {
            try {
                val response =
                        AttoApiProvider.attoApi.getMemberDailyTimeEntries("mobile", startDate, endDate)
                withContext(Dispatchers.Main) { forwardResult(response) }
            } catch (e: ConnectException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
            } catch (e: SocketTimeoutException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
            } catch (e: UnknownHostException) {
                Logger.e(e, "TimeSheetViewModel")
            } catch (e: IOException) {
                Logger.e(e, "TimeSheetViewModel")
            } catch (e: IllegalStateException) {
                Logger.e(e, "TimeSheetViewModel")
            }
        }
    }

    private suspend fun loadTeamTimeSheets(
        employee: String?,
        startDate: String?,
        endDate: String?
    ) {
        withContext(Dispatchers.IO) {
            try {
                // The local user, company and settings are read before the request so they can be
                // bundled into TimeSheetData; any of them may be null.
                val user = userRepository.get()
                val company = localCompanyRepository.getCompany()
                val companySettings = localCompanyRepository.getCompanySettings()

                // Without an explicit employee, the logged-in user's sheets are requested
                val tempUserId = if (employee.isNullOrEmpty()) user?.uid else employee

                // Null dates and a null employee id are sent as empty strings. For example,
                // employee null with stored uid "u1" requests ("", "", "u1") when both dates are
                // null.
                val apiResponse =
                        teamReportsRepository.getMemberTimeSheets(
                                startDate ?: "",
                                endDate ?: "",
                                tempUserId ?: ""
                        )

                // Mileage is mapped before the success check, from a body that may be null, using
                // only the automatic tracking flag from getFilterOptions; on failure the mapped
                // value is discarded.
                val mileageTracker = getMileageTrackerSettingsEntityUseCase.getFilterOptions().automaticMileageTracking
                val mileage =
                        MileageMapper.map(
                                (apiResponse.body() as MemberTimeSheetsResponse?)?.mileageBox,
                                mileageTracker
                        )

                // On Main, a successful non-null body becomes TimeSheetData on timeSheetLiveData.
                // Otherwise Error goes to eventLiveData and timeSheetLiveData keeps its last
                // value.
                withContext(Dispatchers.Main) {
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        timeSheetLiveData.value =
                                TimeSheetData(
                                        user,
                                        company,
                                        companySettings,
                                        apiResponse.body() as MemberTimeSheetsResponse,
                                        mileage
                                )
                    } else eventLiveData.value = UiMessage.Error()
                }
            } catch (e: ConnectException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
            } catch (e: SocketTimeoutException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
            } catch (e: UnknownHostException) {
                Logger.e(e, "TimeSheetViewModel")
            } catch (e: IOException) {
                Logger.e(e, "TimeSheetViewModel")
            } catch (e: IllegalStateException) {
                Logger.e(e, "TimeSheetViewModel")
            }
        }
    }

    /**
     * Example: with no stored company and no settings, the published TimeEntryDetail has
     * companyUserId 0 and a default CompanySettingsTable, and loggedInUserId stays null if no user
     * is stored.
     */
    private suspend fun postTimeEntryDetail(
            apiResponse: Response<TimeEntryDetailResponse>,
            loggedUser: Users?,
            companyUser: Company?,
            settings: CompanySettingsTable?
    ) {
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            timeSheetsLiveData.value =
                    TimeEntryDetail(
                            apiResponse.body() as TimeEntryDetailResponse,
                            loggedUser?.id,
                            companyUser?.userId ?: 0,
                            settings ?: CompanySettingsTable()
                    )
        } else {
            eventLiveData.value = UiMessage.Error()
        }
    }

    private suspend fun loadTimeEntryDetails(id: String) {
        withContext(Dispatchers.IO) {
            requestTimeEntryDetails(id)
        }
    }

    /**
     * The remote call comes first, so if it throws, the local reads are skipped and nothing
     * reaches timeSheetsLiveData. It is called on IO by loadTimeEntryDetails.
     */
    private suspend fun requestTimeEntryDetails(id: String) {
        try {
            val response = AttoApiProvider.getAttoApi().getTimeEntryDetails(id)
            val companyResult = localCompanyRepository.getCompany(
            )
            val companySettingResult = localCompanyRepository.getCompanySettings(
            )
            val userResult = userRepository.get(
            )

            withContext(Dispatchers.Main) {
                postTimeEntryDetail(response, userResult, companyResult, companySettingResult)
            }


        } catch (e: ConnectException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: SocketTimeoutException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: UnknownHostException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IOException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IllegalStateException) {
            Logger.e(e, "TimeSheetViewModel")
        }
    }



    /**
     * Runs on the IO dispatcher from loadTimeSheetData and never switches to Main, so it publishes
     * with postValue instead of assigning value. Example: companyId "12", startDate null and
     * userId null lead to getTeamDetails("12", "", null).
     */
    private suspend fun fetchNewTimeSheets(
        year: String?,
        month: String?,
        id: Int?
    ) {
        try {
            // Fetch company, company settings, and user details
            val companyResult = localCompanyRepository.getCompany()
            val companySettingResult = localCompanyRepository.getCompanySettings()
            val userResult = userRepository.get()

            val response = teamReportsRepository.getTeamDetails(year?: "", month?: "", id)

            // execute() supplies both the distance unit and the automatic tracking flag for
            // timeSheetMileage, whereas loadTeamTimeSheets reads only the flag, from
            // getFilterOptions.
            val result = getMileageTrackerSettingsEntityUseCase.execute()
            val mileageDistanceUnit = result.mileageDistanceMeasurement
            val mileageData = MileageMapper.timeSheetMileage((response.body() as NewTimeSheetsResponse?)?.mileageBox, mileageDistanceUnit, result.automaticMileageTracking)

            // The early return leaves timeEntryDetailsLiveData unchanged on failure, and the
            // mileageData computed above is dropped.
            if (!response.isSuccessful || response.body() == null) {
                eventLiveData.postValue(UiMessage.Error())
                return
            }

            timeEntryDetailsLiveData.postValue(TimeSheetsData(userResult, companyResult, companySettingResult, response.body() as NewTimeSheetsResponse, mileageData))

        } catch (e: ConnectException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: SocketTimeoutException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: UnknownHostException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IOException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IllegalStateException) {
            // Exception types not listed in these catches are not handled here and leave the
            // coroutine started by loadTimeSheetData.
            Logger.e(e, "TimeSheetViewModel")
        }
    }

    /**
     * Moves the download request onto IO; its outcome is reported only through SnackbarEvents or,
     * for connection failures, a ConnectivityEvent.
     */
    private suspend fun downloadReports(
        year: Int?,
        month: Int?,
        departmentId: String,
        team: String,
        user: Int
    ) {
        withContext(Dispatchers.IO) {
            fetchDownloadedReports(year, month, departmentId, team, user)
        }
    }

    /**
     * Connect and timeout failures post ConnectivityEvent(false) instead of a snackbar. The other
     * listed I/O errors are only logged, so the user sees no report message for them.
     */
    private suspend fun fetchDownloadedReports(
        year: Int?,
        month: Int?,
        departmentId: String,
        team: String,
        user: Int
    ) {
        try {
            val response = AttoApiProvider.getAttoApi().downloadReports(year, month, departmentId, team, user)

            withContext(Dispatchers.Main) {
                showReportMessage(response)
            }

        } catch (e: ConnectException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: SocketTimeoutException) {
            App.instance.getEventBus().post(ConnectivityEvent(false))
        } catch (e: UnknownHostException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IOException) {
            Logger.e(e, "TimeSheetViewModel")
        } catch (e: IllegalStateException) {
            Logger.e(e, "TimeSheetViewModel")
        }
    }

    /**
     * Runs on Main. A successful response with a non-null MessageWithTitleResponse body posts a
     * success SnackbarEvent with its title, its description and duration 0. Otherwise an error
     * SnackbarEvent with the translated generic labels is posted. Both reach screenEvent only
     * through handleEvent.
     */
    private suspend fun showReportMessage(response: Response<*>) {
        if(response.isSuccessful && response.body() as MessageWithTitleResponse? != null) {
            val title = (response.body() as MessageWithTitleResponse).message.title
            val description = (response.body() as MessageWithTitleResponse).message.description
            App.instance.getEventBus().post(SnackbarEvent(true, title, description, 0))
        } else {
            App.instance.getEventBus().post(SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again"))
            )
        }

    }

    /**
     * TAG is the log tag used by addTimeSheetNote; the other loaders pass the same text as a
     * literal.
     */
    companion object {
        private const val TAG = "TimeSheetViewModel"
    }
}
