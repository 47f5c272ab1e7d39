package app.timesheet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.ApiResponse
import app.config.LocalizedLabels
import app.di.AttoApiProvider
import events.ConnectivityEvent
import events.SnackbarEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import mileage.MileageMapper
import repository.TeamReportsRepository
import app.common.resource.UiMessage
import tech.branozo.atto.application.App
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse

class TimeSheetViewModel(

    private val userRepository: UserRepository,
   private val localCompanyRepository: LocalCompanyRepository,
    private val teamReportsRepository: TeamReportsRepository,
    private val mileageTrackerSettingsUseCase: MileageTrackerSettingsUseCase
    ) : ViewModel() {


   private val timeSheetLiveData = MutableLiveData<TimeSheetsData>()

    private val mileageLiveData = MutableLiveData<MileageData>()

    private val timeSheetsLiveData = MutableLiveData<TimeSheetsResponse?>()

    private val noteLiveData = MutableLiveData<NoteResponse>()

    private val eventLiveData = MutableLiveData<UiMessage>()

    private val timeEntryDetailsLiveData = MutableLiveData<TimeSheetsData>()


    /**
     * Runs the request and the repository reads on the IO dispatcher; results are handed back on
     * Main.
     */
    private suspend fun loadTimeEntryDetails(id: String) {
        withContext(Dispatchers.IO) {
            fetchTimeEntryDetails(id)
        }
    }

    private suspend fun fetchTimeEntryDetails(id: String) {
        try {
            val response = AttoApiProvider.getAttoApi().getTimeEntryDetails(id)
            val companyResult = localCompanyRepository.getCompany(
            )
            val companySettingResult = localCompanyRepository.getCompanySettings(
            )
            val userResult = userRepository.get(
            )

            // Switches to Main before posting so the detail post runs on the UI thread.
            withContext(Dispatchers.Main) {
                postTimeEntryDetail(response, userResult, companyResult, companySettingResult)
            }


        } catch (e: ConnectException) {
            // Connection failures and timeouts report offline state, while other IO errors are
            // only logged.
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



    private suspend fun fetchNewTimeSheets(
        year: String?,
        month: String?,
        id: Int?
    ) {
        // Exceptions other than those caught below, including a failing null assertion, propagate
        // to the caller.
        try {
            // Fetch company, company settings, and user details
            val companyResult = localCompanyRepository.getCompany()
            val companySettingResult = localCompanyRepository.getCompanySettings()
            val userResult = userRepository.get()

            // Null year or month is sent as an empty string, while a null id is passed through
            // unchanged.
            val response = teamReportsRepository.getTimeSheets(year?: "", month?: "", id)

            val result = mileageTrackerSettingsUseCase.execute()
            val mileageDistanceUnit = result.mileageDistanceMeasurement
            // Mileage is mapped before the success check, so a failed response still reaches the
            // mapper with a null mileage box.
            val mileageData = MileageMapper.timeSheetMileage(response.getData<NewTimeSheetsResponse>()?.mileageBox, mileageDistanceUnit)

            // A failed or empty response posts a generic error and leaves the time entry details
            // unchanged.
            if (!response.isSuccessful || response.getData<NewTimeSheetsResponse>() == null) {
                eventLiveData.postValue(UiMessage.Error())
                return
            }

            // This posts to timeEntryDetailsLiveData, not timeSheetLiveData, so observers of the
            // details screen receive the monthly sheet.
            timeEntryDetailsLiveData.postValue(TimeSheetsData(userResult, companyResult, companySettingResult, response.getData<NewTimeSheetsResponse>()!!, mileageData))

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
     * Moves the download request to the IO dispatcher; the result message is shown from Main.
     */
    private suspend fun downloadReports(
        year: Int?,
        month: Int?,
        departmentId: String?,
        team: String?,
        user: Int
    ) {
        withContext(Dispatchers.IO) {
            fetchDownloadedReports(year, month, departmentId, team, user)
        }
    }

    private suspend fun fetchDownloadedReports(
        year: Int?,
        month: Int?,
        departmentId: String?,
        team: String?,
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
     * A successful response with a body shows its own title and description; anything else shows a
     * generic translated error.
     */
    private suspend fun showReportMessage(response: ApiResponse<*>) {
        if(response.isSuccessful && response.getData<MessageWithTitleResponse>() != null) {
            val title = response.getData<MessageWithTitleResponse>()!!.message.title
            val description = response.getData<MessageWithTitleResponse>()!!.message.description
            // The first argument marks success; the generic error passes three arguments, leaving
            // the last to its default.
            App.instance.getEventBus().post(SnackbarEvent(true, title, description, 0))
        } else {
            App.instance.getEventBus().post(SnackbarEvent(
                false,
                LocalizedLabels.translate("an_unexpected_error_occurred"),
                LocalizedLabels.translate("please_try_again"))
            )
        }

    }
}
