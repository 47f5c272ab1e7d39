package app.timesheet

import api.ApiResponse
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import connectivity.ConnectivityEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.Logger
import mileage.MileageMapper
import mileage.MileageViewEntity
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse

class TimeSheetViewModel : CorViewModel() {

    private suspend fun loadDailyEntries(startDate: String, endDate: String) {
        withContext(Dispatchers.IO) {
            try {
                val response =
                        AttoApiProvider.attoApi.getMemberDailyTimeEntries("mobile", startDate, endDate)
                // The result is delivered on the main thread because observers of this live data
                // update the UI.
                withContext(Dispatchers.Main) { dailyEntriesLiveData.postResult(response) }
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
                val user = userRepository.get()
                val company = localCompanyRepository.getCompany()
                val companySettings = localCompanyRepository.companySettings

                // Without an explicit employee, the logged-in user's sheets are requested
                val tempUserId = if (employee.isNullOrEmpty()) user?.uid else employee

                // Missing dates or user id are sent as empty strings rather than being rejected
                // here.
                val apiResponse =
                        teamReportsRepository.getMemberTimeSheets(
                                startDate ?: "",
                                endDate ?: "",
                                tempUserId ?: ""
                        )

                // Mileage is mapped before the success check, so it is computed even when the
                // response turns out to be an error and is then discarded.
                val mileageTracker = mileageTrackerSettingsUseCase.getSettings().isEnabled()
                val mileage =
                        MileageMapper.map(
                                (apiResponse.body() as MemberTimeSheetsResponse?)?.mileageBox,
                                mileageTracker
                        )

                withContext(Dispatchers.Main) {
                    // A response that is successful but has an empty body is still treated as an
                    // error, so observers get either full data or an error message, never a
                    // partial sheet.
                    if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                        timeSheetLiveData.n(
                                TimeSheetData(
                                        user,
                                        company,
                                        companySettings,
                                        apiResponse.body() as MemberTimeSheetsResponse,
                                        mileage
                                )
                        )
                    } else eventLiveData.n(UiMessage.Error())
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

    private suspend fun postTimeEntryDetail(
            apiResponse: ApiResponse<TimeEntryDetailResponse>,
            loggedUser: Users?,
            companyUser: Company?,
            settings: CompanySettingsTable?
    ) {
        if (apiResponse.isSuccessful() && apiResponse.body() != null) {
            timeSheetsLiveData.n(
                    TimeEntryDetail(
                            apiResponse.body() as TimeEntryDetailResponse,
                            loggedUser?.id,
                            companyUser?.userId ?: 0,
                            settings ?: CompanySettingsTable()
                    )
            )
        } else {
            eventLiveData.n(UiMessage.Error())
        }
    }

    /**
     * Holds one time entry's details together with the ids and settings needed to present it.
     */
    class TimeEntryDetail(
            val timeEntryDetails: TimeEntryDetailResponse,
            val loggedInUserId: Int?,
            val companyUserId: Int,
            val companySettings: CompanySettingsTable?
    )

    /**
     * Bundles a member's time sheet with the user, company, settings and mapped mileage used to
     * render it.
     */
    class TimeSheetData(
            val user: Users?,
            val company: Company?,
            val companySettings: CompanySettingsTable?,
            val timeSheet: MemberTimeSheetsResponse,
            val mileageViewEntity: MileageViewEntity
    )
}
