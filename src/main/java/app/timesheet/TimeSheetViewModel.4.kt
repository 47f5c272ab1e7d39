package app.timesheet

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.dao.CompanyDepartmentDao
import app.dao.CompanyRepository
import app.dao.PayrollStore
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
import mileage.MileageViewEntity
import mileage.settings.GetMileageTrackerSettingsEntityUseCase
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse

class TimeSheetViewModel(
    private val userRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository,
    private val localCompanyDepartmentsRepository: CompanyDepartmentDao,
    private val teamReportsRepository: TimeCardDataSource,
    private val getMileageTrackerSettingsEntityUseCase: GetMileageTrackerSettingsEntityUseCase
) : BaseViewModel() {

    data class TimeSheetData(
        val user: Users?,
        val company: Company?,
        val companySettings: CompanySettingsTable?,
        val timeSheet: MemberTimeSheetsResponse,
        val mileageViewEntity: MileageViewEntity
    )

    data class TimeSheetsData(
        val user: Users?,
        val company: Company?,
        val companySettings: CompanySettingsTable?,
        val timeSheet: NewTimeSheetsResponse,
        val mileageViewEntity: MileageViewEntity
    )

    data class TimeEntryDetail(val timeEntryDetails: TimeEntryDetailResponse, val loggedInUserId: Int?,
                               val companyUserId: Int, val companySettings: CompanySettingsTable)


    private var disposable: Disposable? = null

    private val screenEventLiveData = MutableLiveData<TimeEntryDetail>()
    private val companyLiveData = MutableLiveData<TimeSheetData>()
    private val mileageEntriesLiveData = MutableLiveData<MileageViewEntity>()
    private val timeCardsLiveData = MutableLiveData<TimeSheetsData>()
    private val messageLiveData = MutableLiveData<UiMessage>()
    private val screenEvent = MutableLiveData<ScreenEvent>()

    private var isEnabled: Boolean = true

    /**
     * Events arrive already on the main thread (observeOn in subscribeToEvents), which is why
     * LiveData values are set directly instead of posted. Event types other than the three checked
     * are ignored.
     */
    private fun handleEvent(event: Any) {
        if (event is ConnectivityEvent) {
            // Both connectivity event types overwrite the same flag, so whichever arrived last
            // decides isEnabled.
            isEnabled = event.enabled
            uiMessage.value = UiMessage.NetworkStateEvent(isEnabled)
        } else if(event is ConnectionStateEvent) {
            isEnabled = event.isConnected
            screenEvent.value = ScreenEvent.ConnectionChanged(isEnabled)
        } else if (event is SnackbarEvent) {
            if (event.isError) {
                screenEvent.value =
                    ScreenEvent.Error(event.title, event.description, event.duration)
            } else {
                screenEvent.value =
                    ScreenEvent.Info(event.title, event.description, event.duration)
            }
        }
    }

    /**
     * Only requests when App.isOnline() reports a connection; offline calls are silently dropped
     * and no message is emitted, so observers keep their previous value.
     */
    fun loadTimeSheetData(companyId : String?, startDate : String?, userId : Int? = null) {
        if(App.isOnline()){
            viewModelScope.launch {
                // The loader is constructed inside the IO context so any blocking work it starts
                // during construction stays off the main thread.
                withContext(Dispatchers.IO) {
                    FetchNewTimeSheets(this@TimeSheetViewModel, companyId, startDate, userId)
                }
            }
        }
    }

    fun subscribeToEvents() {
        // Each call replaces the stored subscription without disposing the previous one, so
        // calling this twice leaves the first subscription running until the bus completes.
        disposable = App.instance.eventBus.toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleEvent(it) }
    }

    fun getMileageLiveData(): LiveData<MileageViewEntity> = mileageEntriesLiveData

    fun getNoteLiveData(): LiveData<UiMessage> = messageLiveData

    fun getTimeCardsLiveData(): LiveData<TimeSheetsData> = timeCardsLiveData

    fun getCompanyLiveData(): LiveData<TimeSheetData> = companyLiveData

    fun getTimeEntryLiveData(): LiveData<TimeEntryDetail> = screenEventLiveData

    fun loadMileageEntries(userId: Int?, from: String, to: String, company: Int?, mileageTrackerId: Int) {
        // Unlike loadTimeSheetData, this runs on the scope's default main dispatcher and does not
        // check App.isOnline().
        viewModelScope.launch {
            DownloadReports(userId, company, from, to, mileageTrackerId)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the event-bus subscription; coroutines started in viewModelScope are cancelled by
        // the framework separately.
        disposable?.dispose()
    }

    fun addTimeSheetNote(timeEntryId: String, timeSheetNote: TimeSheetNote) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.addNoteSuspend(timeEntryId, timeSheetNote)
                    // LiveData.value must be set on the main thread, so the result is handed back
                    // from the IO context before touching uiMessage.
                    withContext(Dispatchers.Main) {
                        // A successful status with an empty body counts as an error, so the cast
                        // below never sees a null body.
                        if(response.isSuccessful && response.body != null) {
                            val responseBody = response.body as MessageResponse
                            uiMessage.value = UiMessage.Success(responseBody.message, null, false)
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }

                } catch (ex: ConnectException) {
                    // Connection failures are broadcast as a lost connection
                    App.instance.eventBus.post(ConnectivityEvent(enabled = false))
                } catch (ex: SocketTimeoutException) {
                    // A timeout is treated the same as a refused connection and reported as
                    // connectivity lost.
                    App.instance.eventBus.post(ConnectivityEvent(enabled = false))
                } catch (e: UnknownHostException) {
                    // Host lookup failures are only logged; unlike connect and timeout failures,
                    // they are not broadcast, and the user gets no message.
                    Logger.e(e, TAG)
                } catch (e: IOException) {
                    // UnknownHostException and the socket exceptions are IOExceptions too, so the
                    // more specific catches must stay above this one to keep their own handling.
                    Logger.e(e, TAG)
                } catch (e: IllegalStateException) {
                    // Any other exception type is not caught here and propagates out of the
                    // coroutine.
                    Logger.e(e, TAG)
                }
            }
        }
    }

    fun fetchTimeEntryDetails(id : String) {
        viewModelScope.launch {
            DeleteEntryLauncher(id, this@TimeSheetViewModel)
        }
    }

    fun fetchTimeSheet(id : String, userId: Int) {
        viewModelScope.launch {
            DeleteEntryWithResultLauncher(id, this@TimeSheetViewModel, userId)
        }
    }

    fun loadCurrentUser() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Runs on IO like loadTimeSheetData, whereas the other loaders below are
                // constructed on the main dispatcher.
                LoadEntryListRequest(this@TimeSheetViewModel)
            }
        }
    }

    fun loadTimeSheetForDate(uid: String, date: String) {
        viewModelScope.launch {
            LoadDailyEntries(uid, date, this@TimeSheetViewModel)
        }
    }

    fun loadMemberTimeSheets(userId: String?, startDate: String?, endDate: String?) {
        viewModelScope.launch {
            LoadTeamTimeSheets(userId, this@TimeSheetViewModel, startDate, endDate)
        }
    }

    fun fetchUser(id : String) {
        viewModelScope.launch {
            LoadTimeEntryDetails(id, this@TimeSheetViewModel)
        }
    }

    companion object {
        private const val TAG = "TimeSheetViewModel"
    }
}
