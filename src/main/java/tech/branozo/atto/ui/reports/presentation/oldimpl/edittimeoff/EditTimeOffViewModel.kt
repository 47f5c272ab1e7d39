/*
 * Backs a time-off editing screen. It loads one entry from the API and deletes entries through
 * coroutines that call the network on the IO dispatcher and switch back to Main to publish
 * results. Saves go through an Rx single. Company settings, time options and the name-sorted list
 * from local storage are read together and published as one CompanyData snapshot. Loading, result
 * and error signals all go through the shared `state` LiveData as TimeEntryEvent values, with
 * HideLoading posted before the result event on success paths.
 */
package tech.branozo.atto.ui.reports.presentation.oldimpl.edittimeoff

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.config.LocalizedLabels
import app.dao.RallaVelDao
import app.dao.CompanyRepository
import app.di.AttoApiProvider
import events.SnackbarEvent
import app.extensions.subscribeSingleWithCallbacks
import app.injection2.TimeEntryEvent
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import java.io.IOException
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry

class EditTimeOffViewModel(
    private val localRallaVelRepository: RallaVelDao,
    private val localCompanyRepository: CompanyRepository

) : BaseViewModel() {

    /**
     * Holds the save subscription so that clearing in onCleared stops a pending edit callback from
     * posting to `state` after the ViewModel is gone.
     */
    private val disposables = CompositeDisposable()
    /**
     * This is the only channel for loading, success and error events, so the view must observe it.
     * Its value is only set on the main thread, which is why network results switch to
     * Dispatchers.Main before assigning.
     */
    val state = MutableLiveData<TimeEntryEvent>()
    /**
     * Kept private and handed out only through loadCompanyData, so the view can observe it but
     * cannot write to it.
     */
    private val companyData = MutableLiveData<CompanyData>()

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * On a 2xx response with a body, this hides loading and then emits OnDeleteOverlapEvent
     * carrying the caller's position so the view can drop that row. A failed response or an
     * IOException only hides loading.
     */
    fun deleteTimeOffEntry(id: String, position: Int) {
        viewModelScope.launch {
            try {
            withContext(Dispatchers.IO) {
                val response = AttoApiProvider.attoApi.deleteManualOrTimeOffEntry(id)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        state.value = TimeEntryEvent.HideLoading
                        state.value = TimeEntryEvent.OnDeleteOverlapEvent(position)

                    } else {
                        state.value = TimeEntryEvent.HideLoading

                    }
                }
            }
            } catch (e: IOException) {
                // This runs on viewModelScope's main dispatcher, so setting `value` directly is
                // allowed here.
                state.value = TimeEntryEvent.HideLoading
            }
        }
    }


    /**
     * Reads all three local sources on IO before publishing, so observers get one consistent
     * snapshot. reloadLayout is passed through unchanged so the observer can decide whether to
     * rebuild its layout.
     */
    fun reloadCompanyData(reloadLayout: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {

                val companySettings = localCompanyRepository.getCompanySettings()
                val timeOptions = localCompanyRepository.getTimeOption()
                val companyPtos = localRallaVelRepository.getAllSortedByName()

                withContext(Dispatchers.Main) {

                    companyData.value = CompanyData(
                        reloadLayout = reloadLayout,
                        companySettings = companySettings,
                        timeOptions = timeOptions,
                        companyPTOs = companyPtos
                    )
                }

            }
        }
    }

    /**
     * Only clockIn, clockOut, note and timeOffId are compared. For example, changing just the note
     * from "a" to "b" emits hasChanges = true, while changing only hours emits false.
     */
    fun checkForChanges(newPTOEntry: TimeOffEntry, originalPTOEntry: TimeOffEntry) {
        val changes = (
                newPTOEntry.clockIn != originalPTOEntry.clockIn
                        ||
                        newPTOEntry.clockOut != originalPTOEntry.clockOut
                        ||
                        newPTOEntry.note != originalPTOEntry.note

                        ||
                        newPTOEntry.timeOffId != originalPTOEntry.timeOffId)


        state.value = TimeEntryEvent.OnChangesCancelEvent(
            hasChanges = changes
        )
    }

    /**
     * All-day entries need hours and timeOffId. Timed entries need clockOut and timeOffId. clockIn
     * is not checked in either case.
     */
    private fun hasRequiredFields(welvaDorEntry: TimeOffEntry): Boolean {
        return if (welvaDorEntry.allDay) {
            (welvaDorEntry.hours != null &&
                    welvaDorEntry.timeOffId != null)

        } else {
            (welvaDorEntry.clockOut != null && welvaDorEntry.timeOffId != null)
        }
    }

    /**
     * Every call starts a fresh reload with reloadLayout = true and returns the same LiveData
     * instance.
     */
    fun loadCompanyData(): LiveData<CompanyData> {
        reloadCompanyData(true)
        return companyData
    }

    data class CompanyData(
        val reloadLayout: Boolean,
        val companySettings: CompanySettingsTable?,
        val timeOptions: TimeOptionTable?,
        val companyPTOs: List<tech.branozo.atto.network.dbModels.RallaVelResponse>
    )

    /**
     * Load time entry response.

     */
    fun fetchTimeOffEntry(id: String): LiveData<TimeOffEntry> {

        /**
         * A new LiveData is created on each call, so every caller observes its own fetch.
         */
        val timeOffEntryResponse = MutableLiveData<TimeOffEntry>()

        viewModelScope.launch {
            try {
            withContext(Dispatchers.IO) {
                val response = AttoApiProvider.attoApi.timeSheetShow(id)


                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {


                        // If the body has no timeOffEntry, this LiveData never receives a value,
                        // but loading is still hidden below.
                        response.body()!!.timeOffEntry?.let {
                            timeOffEntryResponse.value = it
                        }

                        state.value = TimeEntryEvent.HideLoading

                    } else {
                        state.value = TimeEntryEvent.HideLoading

                    }
                }
            }
            } catch (e: IOException) {
                state.value = TimeEntryEvent.HideLoading
            }
        }
        return timeOffEntryResponse
    }


    fun saveEntry(newPTOEntry: TimeOffEntry, note:String) {

        // Validation fails before ShowLoading is sent, yet HideLoading is still emitted first so
        // the view leaves any loading state.
        if (!hasRequiredFields(newPTOEntry)) {

                state.value = TimeEntryEvent.HideLoading
                state.value =
                    TimeEntryEvent.ShowTimeOffErrorEvent(
                            LocalizedLabels.instance.translate("please_fill_required_fields")
                    )
                return
            }

            // Block the user from the editing the time card entry until
            // we have processed his/her last edit...
            state.value = TimeEntryEvent.ShowLoading

            // Overwrites the note on the caller's own entry object before it is sent.
            newPTOEntry.note = note

        // newPTOEntry.id must be non-null here, otherwise `!!` throws before any request is made.
        disposables.add(
                AttoApiProvider.attoApi.editPTOEntry(newPTOEntry.id!!, newPTOEntry)
                        .subscribeSingleWithCallbacks(
                                this::handleEditSuccess, this::handleEditError
                        )
        )
    }


    private fun handleEditSuccess(data: MessageResponse) {
            state.value =
                TimeEntryEvent.HideLoading // Free the edit time card UI from blocked operations
            // The server's message is passed to the view inside OnSave.
            state.value = TimeEntryEvent.OnSave(message = data.message)
    }


    private fun handleEditError(error: Throwable) {

            if (error is HttpException) {
                handleHttpError(error)
            } else {
                // Non-HTTP failures are reported through the app event bus as a snackbar rather
                // than through `state`.
                App.getInstance().eventBus.post(
                        SnackbarEvent(false, LocalizedLabels.instance.translate("an_unexpected_error_occurred"), LocalizedLabels.instance.translate("please_try_again"))
                )
            }

            // Free the edit time card UI from blocked operations
            state.value = TimeEntryEvent.HideLoading

    }

    private fun handleHttpError(exception: HttpException) {
            val response = exception.response()
            val errorBody = response?.errorBody()
            val errorCode = exception.code()

            // Only a 422 response with a body produces an event. Other status codes, or a body
            // that fails to parse, emit nothing here, and handleEditError then only hides loading.
            if (errorBody != null && errorCode == 422) {
                try {
                    val errorResponse = Gson().fromJson(errorBody.string(), TimeEntryErrorResponse::class.java)
                    val hasOverlap = true
                    state.value = TimeEntryEvent.ShowOverlapErrorEvent(errorResponse, hasOverlap)
                } catch (jsonParseException: Exception) {
                }
            }

    }
}
