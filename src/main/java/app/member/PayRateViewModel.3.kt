package app.member

import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import app.event.ConnectivityEvent
import app.event.SnackbarEvent
import app.network.ApiResponse
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.payrate.PayRateResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException

/**
 * Handles updates of pay rates and member pay settings.
 */
class PayRateViewModel : BaseViewModel() {

    /**
     * Copies the stored company pay settings onto [userSettingsResponse] and sends them to the
     * server. Does nothing when no company settings are stored.
     */
    private suspend fun copyCompanySettingsAndUpdate(userSettingsResponse: UserSettingsResponse) {
        try {
            // When no company settings are stored, the function returns before any request, and
            // the UI gets neither a success nor an error.
            val companySettingsEntity: CompanySettingsTable =
                localCompanyRepository.companySettings ?: return

            // This changes the caller's object in place, so the copied company values stay on it
            // even when the request below fails or throws.
            userSettingsResponse.apply {
                weeklyOvertime = companySettingsEntity.isWeeklyOvertime
                weeklyCalculateAfter = companySettingsEntity.weeklyCalculateAfter
                weeklyPayRate = companySettingsEntity.weeklyPayRate

                dailyOvertime = companySettingsEntity.isDailyOvertime
                dailyCalculateAfter = companySettingsEntity.dailyCalculateAfter
                dailyPayRate = companySettingsEntity.dailyPayRate

                dailyDoubleOvertime = companySettingsEntity.isDailyDoubleOvertime
                dailyDoubleCalculateAfter = companySettingsEntity.dailyDoubleCalculateAfter
                dailyDoublePayRate = companySettingsEntity.dailyDoublePayRate

                publicHolidayCountryId = companySettingsEntity.publicHolidayCountryId
                publicHolidayCountryName = companySettingsEntity.publicHolidayCountryName
                publicHolidays = companySettingsEntity.isPublicHolidays
                publicHolidaysPayRate = companySettingsEntity.publicHolidaysPayRate

                seventhDayOvertime = companySettingsEntity.isSeventhDayOvertime
                saturdays = companySettingsEntity.isSaturdays
                saturdaysPayRate = companySettingsEntity.saturdaysPayRate
                sundays = companySettingsEntity.isSundays
                sundaysPayRate = companySettingsEntity.sundaysPayRate

                nightShifts = companySettingsEntity.isNightShifts
                nightShiftCalculateFrom = companySettingsEntity.nightShiftCalculateFrom
                nightShiftCalculateTill = companySettingsEntity.nightShiftCalculateTill
                nightShiftPayRate = companySettingsEntity.nightShiftPayRate
            }
            val result = AttoApiProvider.attoApi.updateMemberSettings(userSettingsResponse)

            // A successful response with null data still counts as a failure, so the message step
            // never sees null data.
            if (result.isSuccessful && result.data != null) {
                // The UI state is set on the main dispatcher, while the network call stays on the
                // current one.
                withContext(Dispatchers.Main) {
                    deliverSettingsMessage(result, userSettingsResponse)
                }
            } else {
                withContext(Dispatchers.Main) {
                    emitUpdateFailure()
                }
            }
        } catch (connectException: ConnectException) {
            // ConnectException and SocketTimeoutException are both IOException subclasses, so they
            // must be caught before the general IOException handler, or that handler would take
            // them and no offline event would be posted.
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Pushes an error state to the UI when a settings update fails.
     */
    private suspend fun emitUpdateFailure() {
        uiMessage.setValue(UiMessage.Error())
    }

    /**
     * Runs [updateMemberSettingsRequest] on the IO dispatcher.
     */
    private suspend fun updateMemberSettingsJob(userSettingsResponse: UserSettingsResponse) {
        // The request and its exception handling both run on IO, and only the result delivery
        // switches to Main.
        withContext(Dispatchers.IO) {
            updateMemberSettingsRequest(userSettingsResponse)
        }
    }

    /**
     * Issues the network call to sync member pay settings.
     */
    private suspend fun updateMemberSettingsRequest(userSettingsResponse: UserSettingsResponse) {
        try {
            val result = AttoApiProvider.attoApi.updateMemberSettings(userSettingsResponse)

            // Both conditions must hold, because showMessageAndEmitSuccess dereferences data with
            // !!.
            if (result.isSuccessful && result.data != null) {
                withContext(Dispatchers.Main) {
                    showMessageAndEmitSuccess(result)
                }
            } else {
                withContext(Dispatchers.Main) {
                    emitUpdateFailure()
                }
            }
        } catch (connectException: ConnectException) {
            // A refused connection or a timeout is reported as lost connectivity, and uiMessage is
            // left unchanged.
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Publishes a success snackbar and pushes a success state to the UI.
     */
    private suspend fun showMessageAndEmitSuccess(result: ApiResponse<MessageResponse>) {
        // The !! relies on the caller having checked that data is non-null; calling this without
        // that check can throw.
        App.instance.eventBus.post(
            SnackbarEvent(
                true,
                result.data!!.message
            )
        )
        // The snackbar is posted before the success state, so both reach the UI from the same
        // main-thread call.
        uiMessage.setValue(UiMessage.Success())
    }

    /**
     * Runs [updatePayRateRequest] on the IO dispatcher.
     */
    private suspend fun updatePayRateJob(payRateResponse: PayRateResponse) {
        withContext(Dispatchers.IO) {
            updatePayRateRequest(payRateResponse)
        }
    }

    /**
     * Executes the update pay rate call.
     */
    private suspend fun updatePayRateRequest(payRateResponse: PayRateResponse) {
        try {
            // The id is sent both as the path argument and inside the body, so the two always
            // match.
            val result = AttoApiProvider.attoApi.updatePayRate(payRateResponse.id, payRateResponse)
            withContext(Dispatchers.Main) {
                emitPayRateResult(result)
            }
        } catch (connectException: ConnectException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (connectException: SocketTimeoutException) {
            App.instance.eventBus.post(ConnectivityEvent(false))
        } catch (timeoutException: IOException) {
            // Other I/O failures are ignored.
        }
    }

    /**
     * Translates the API result into a success or error event for the UI.
     */
    private suspend fun emitPayRateResult(result: ApiResponse<MessageResponse>) {
        // A successful response with null data is reported as an error, the same as the check in
        // the settings update path.
        if (result.isSuccessful && result.data != null) {
            uiMessage.setValue(UiMessage.Success())
        } else {
            uiMessage.setValue(UiMessage.Error())
        }
    }

}
