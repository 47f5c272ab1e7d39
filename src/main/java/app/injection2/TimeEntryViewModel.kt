/*
 * Drives the screens that add, edit and delete manual time entries and time-off (PTO) entries.
 * Company settings, breaks, jobs and time-off types are read from local stores off the main thread
 * and published together as one CompanyData. Form input is checked here, and every result goes to
 * the screen as a TimeEntryEvent on the single uiState LiveData. Create, edit, show and delete
 * requests go through AttoApiProvider.attoApi, and outcomes are also posted as SnackbarEvents on
 * the App event bus. Coroutine work runs in viewModelScope, while Rx subscriptions are collected
 * in disposables and disposed in onCleared.
 */
package app.injection2

import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import events.SnackbarEvent
import app.common.resource.BaseViewModel
import app.config.LocalizedLabels
import app.dao.MibeTraDao
import app.dao.RallaVelDao
import app.dao.CompanyRepository
import app.dao.JobRepository
import app.dao.PayrollStore
import app.di.AttoApiProvider
import app.di.timecard.TimeOffEntriesFeature
import app.extensions.DateUtils
import app.extensions.subscribeSingleWithCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import com.google.gson.Gson
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.MessageResponse
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.timeEntryErrorResponse.ErrorResponse
import tech.branozo.atto.network.timeEntryErrorResponse.TimeEntryErrorResponse
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import java.io.IOException
import java.util.Calendar

/**
 * The repositories are injected, but the network calls use the static AttoApiProvider.attoApi, so
 * they do not go through the constructor.
 */
class TimeEntryViewModel(
    private val localJobRepository: JobRepository,
    private val localRallaVelRepository: RallaVelDao,
    private val localUserRepository: PayrollStore,
    private val localCompanyRepository: CompanyRepository,
    private val localMibeTraRepository: MibeTraDao,
    private val timeOffEntriesUseCase: TimeOffEntriesFeature,
) : BaseViewModel() {

    /**
     * Holds the Rx subscriptions from saveTimeEntry, submitTimeEntry and submitPtoEntry, so their
     * callbacks are dropped once onCleared disposes it.
     */
    private val disposables = CompositeDisposable()
    /**
     * Every screen event passes through this one LiveData. Setting it twice in a row reaches an
     * active observer as two events, but an inactive observer only gets the last value.
     */
    private val uiState = MutableLiveData<TimeEntryEvent>()
    /**
     * Filled only by loadCompanyData, which may run several times. Each run replaces the whole
     * snapshot.
     */
    private val companyDataLiveData = MutableLiveData<CompanyData>()

    /**
     * reloadLayout is passed unchanged from the caller of loadCompanyData to the observer.
     * loadCompanyDataLiveData always passes true, so the observer can tell that first load from
     * other calls.
     */
    data class CompanyData(
        val reloadLayout: Boolean,
        val companySettings: CompanySettingsTable?,
        val timeOptions: TimeOptionTable?,
        val mibeTra: List<MibeTraResponse>,
        val companyJobs: List<CompanyJobResponse>,
        val companyPTOs: List<RallaVelResponse>,
    )

    /**
     * A missing stored user counts as a mismatch, because a null uid never equals the given
     * non-null uid. When the uids match, nothing is posted.
     */
    fun checkUserUid(uid: String) {
        val user = localUserRepository.get()
        if (user?.uid != uid) {
            uiState.value = TimeEntryEvent.UserMismatch
        }
    }

    /**
     * Only IOException is turned into a null response. position is handed back in
     * OnDeleteOverlapEvent so the screen knows which row was deleted.
     */
    fun deleteEntry(id: String, position: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = try {
                    AttoApiProvider.attoApi.deleteManualOrTimeOffEntry(id)
                } catch (e: IOException) {
                    null
                }
                // The LiveData value setter has to run on the main thread, so the result is
                // handled after switching back from IO.
                withContext(Dispatchers.Main) {
                    // An unsuccessful or failed delete hides loading with no message.
                    if (response != null && response.isSuccessful && response.body() != null) {
                        uiState.value = TimeEntryEvent.OnDeleteOverlapEvent(position)
                        uiState.value = TimeEntryEvent.HideLoading
                    } else {
                        uiState.value = TimeEntryEvent.HideLoading
                    }
                }
            }
        }
    }

    fun isTimeOffEnabled(): Boolean = timeOffEntriesUseCase.isTimeOffEntriesEnabled

    fun getTimeOffLabel(): String = timeOffEntriesUseCase.flagKey

    /**
     * The five local reads run one after another on IO, and a single CompanyData is built from
     * them on Main. The observer therefore never sees a partly loaded set.
     */
    fun loadCompanyData(reloadLayout: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val settings = localCompanyRepository.getCompanySettings()
                val timeOptions = localCompanyRepository.getTimeOption()
                val breaks = localMibeTraRepository.getAll()
                val jobs = localJobRepository.getCompanyJobsByName()
                val ptos = localRallaVelRepository.getAllSortedByName()
                withContext(Dispatchers.Main) {
                    companyDataLiveData.value =
                        CompanyData(reloadLayout, settings, timeOptions, breaks, jobs, ptos)
                }
            }
        }
    }

    /**
     * Runs on the caller's thread. submitTimeEntry calls it from the main thread.
     */
    fun getCompanySettings(): CompanySettingsTable? = localCompanyRepository.getCompanySettings()

    /**
     * noChanges is true only when both forms are still at their defaults, where the PTO clockIn
     * default is the string "00:00:00". For example, ticking only allDay makes noChanges false, so
     * OnChangesCancelEvent(true) is posted.
     */
    fun checkFormChanged(newTimeEntryRequests: NewTimeEntryRequest, newPTOEntry: NewPTOEntry) {
        val noChanges = newTimeEntryRequests.dates.isEmpty() && newTimeEntryRequests.clockIn == null &&
                newTimeEntryRequests.clockOut == null && newTimeEntryRequests.note == null &&
                newTimeEntryRequests.jobs.isEmpty() && newTimeEntryRequests.breaks.isEmpty() &&
                newPTOEntry.dates.isEmpty() && newPTOEntry.clockIn == "00:00:00" && newPTOEntry.clockOut == null &&
                newPTOEntry.note == null && newPTOEntry.timeOffId == null && !newPTOEntry.allDay
        uiState.value = TimeEntryEvent.OnChangesCancelEvent(!noChanges)
    }

    /**
     * First compares the sizes. Then each new break is matched to an original by localId, and only
     * start and end are compared. A new break whose localId is not among the originals counts as a
     * change.
     */
    private fun breaksChanged(originBreaks: List<BreaksItem>, newBreaks: List<BreaksItem>): Boolean {
        if (originBreaks.size != newBreaks.size) {
            return true
        }
        newBreaks.forEach { newBreak ->
            val originBreak =
                originBreaks.firstOrNull { it.localId == newBreak.localId } ?: return true
            if (originBreak.start != newBreak.start || originBreak.end != newBreak.end) {
                return true
            }
        }
        return false
    }

    /**
     * Works like breaksChanged, but jobs are matched by jobId instead of localId.
     */
    private fun jobsChanged(originJobs: List<JobsItem>, newJobs: List<JobsItem>): Boolean {
        if (originJobs.size != newJobs.size) {
            return true
        }
        newJobs.forEach { newJob ->
            val originJob = originJobs.firstOrNull { it.jobId == newJob.jobId } ?: return true
            if (originJob.start != newJob.start || originJob.end != newJob.end) {
                return true
            }
        }
        return false
    }

    /**
     * The original lists go first into jobsChanged and breaksChanged, matching their (origin, new)
     * order. Posts OnChangesCancelEvent with true when anything differs.
     */
    fun checkTimeEntryChanged(timeEntry: TimeEntry, originalTimeEntry: TimeEntry) {
        val changed = timeEntry.clockIn != originalTimeEntry.clockIn ||
                timeEntry.clockOut != originalTimeEntry.clockOut || timeEntry.note != originalTimeEntry.note ||
                jobsChanged(originalTimeEntry.jobs, timeEntry.jobs) ||
                breaksChanged(originalTimeEntry.breaks, timeEntry.breaks)
        uiState.value = TimeEntryEvent.OnChangesCancelEvent(changed)
    }

    /**
     * Both modes need at least one date and a timeOffId. An all-day entry also needs hours, and
     * any other entry needs clockOut. clockIn is not checked in either mode.
     */
    private fun isPtoEntryValid(ptoEntry: NewPTOEntry): Boolean {
        return if (ptoEntry.allDay) {
            ptoEntry.dates.isNotEmpty() && ptoEntry.hours != null && ptoEntry.timeOffId != null
        } else {
            ptoEntry.dates.isNotEmpty() && ptoEntry.clockOut != null && ptoEntry.timeOffId != null
        }
    }

    /**
     * Marks the new-entry form complete once it has a date, a clock-in and a clock-out. Breaks,
     * jobs and future times are checked only on submit.
     */
    fun validateNewTimeEntry(newTimeEntryRequests: NewTimeEntryRequest) {
        if (newTimeEntryRequests.dates.isNotEmpty() && newTimeEntryRequests.clockIn != null &&
            newTimeEntryRequests.clockOut != null
        ) {
            uiState.value = TimeEntryEvent.EntryComplete
        } else {
            uiState.value = TimeEntryEvent.EntryIncomplete
        }
    }

    /** The new entry form's clock times changed (picked or cleared): its submit state follows them. */
    fun updateClockTimes(newTimeEntryRequests: NewTimeEntryRequest) = validateNewTimeEntry(newTimeEntryRequests)

    /**
     * Unlike validateNewTimeEntry, this checks no date, because an existing entry already carries
     * one.
     */
    fun validateTimeEntry(timeEntry: TimeEntry) {
        if (timeEntry.clockIn != null && timeEntry.clockOut != null) {
            uiState.value = TimeEntryEvent.EntryComplete
        } else {
            uiState.value = TimeEntryEvent.EntryIncomplete
        }
    }

    /**
     * A PTO form counts as complete as soon as it has a date. The stricter checks happen later in
     * isPtoEntryValid, on submit.
     */
    fun validatePtoEntry(newPTOEntry: NewPTOEntry) {
        if (newPTOEntry.dates.isNotEmpty()) {
            uiState.value = TimeEntryEvent.EntryComplete
        } else {
            uiState.value = TimeEntryEvent.EntryIncomplete
        }
    }

    /**
     * Each call starts a fresh load and returns the same shared LiveData, so repeated calls
     * publish repeated snapshots to the same observers.
     */
    fun loadCompanyDataLiveData(): LiveData<CompanyData> {
        loadCompanyData(true)
        return companyDataLiveData
    }

    fun observeUiState(): LiveData<TimeEntryEvent> = uiState

    /**
     * Every call returns a new LiveData, set at most once. When the response has no timeEntry, the
     * LiveData stays empty but loading is still hidden.
     */
    fun loadTimeSheet(id: String): LiveData<TimeEntry> {
        val result = MutableLiveData<TimeEntry>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = try {
                    AttoApiProvider.attoApi.timeSheetShow(id)
                } catch (e: IOException) {
                    null
                }
                withContext(Dispatchers.Main) {
                    if (response != null && response.isSuccessful && response.body() != null) {
                        val timeEntry = response.body()!!.timeEntry
                        // breakType is worked out here, and saveTimeEntry later checks types 1 and
                        // 3. The order of the when branches matters: an automatic break that also
                        // has a break code gets type 2.
                        timeEntry?.let { entry ->
                            // 2 = automatic break, 1 = break without a break code, 3 = break with a break code
                            entry.breaks.forEach { breaksItem ->
                                when {
                                    breaksItem.automatic -> breaksItem.breakType = 2
                                    breaksItem.breakCodeId == null -> breaksItem.breakType = 1
                                    else -> breaksItem.breakType = 3
                                }
                            }
                            result.value = entry
                        }
                        uiState.value = TimeEntryEvent.HideLoading
                    } else {
                        uiState.value = TimeEntryEvent.HideLoading
                    }
                }
            }
        }
        return result
    }

    /**
     * A break is incomplete when it has a code but lacks a time, or has no code but has some time.
     * For example, code null, start "09:00" and end null gives true. A fully empty break gives
     * false.
     */
    private fun isBreakMissingFields(breaksItem: BreaksItem): Boolean {
        return (breaksItem.breakCodeId != null && (breaksItem.startTime == null || breaksItem.endTime == null)) ||
                (breaksItem.breakCodeId == null && (breaksItem.startTime != null || breaksItem.endTime != null))
    }

    /**
     * Same rule as isBreakMissingFields, but jobName takes the place of the break code.
     */
    private fun isJobMissingFields(jobsItem: JobsItem): Boolean {
        return (jobsItem.jobName != null && (jobsItem.startTime == null || jobsItem.endTime == null)) ||
                (jobsItem.jobName == null && (jobsItem.startTime != null || jobsItem.endTime != null))
    }

    /**
     * Saves edits to an existing entry. Unlike submitTimeEntry, it skips deleted items when
     * checking fields and only checks future times after the field checks pass.
     */
    fun saveTimeEntry(
        timeEntry: TimeEntry,
        note: String,
        breaks: List<BreaksItem>,
        jobs: List<JobsItem>,
    ) {
        var isBreakDataCorrect: Boolean
        uiState.value = TimeEntryEvent.ShowLoading

        // Items marked isNew are removed from the entry that is sent. The checks below still look
        // at the full lists passed in.
        timeEntry.breaks = breaks.filter { !it.isNew }
        timeEntry.jobs = jobs.filter { !it.isNew }

        // Type 3 breaks that are not deleted must be complete under isBreakMissingFields.
        isBreakDataCorrect = !breaks
            .filter { !it.deleted }
            .any { it.breakType == 3 && isBreakMissingFields(it) }
        // Existing type 1 breaks that are not deleted need both times. For example, an existing
        // type 1 break with endTime null makes isBreakDataCorrect false.
        if (breaks.filter { !it.deleted }.any { it.breakType == 1 && !(it.isNew) && (it.startTime == null || it.endTime == null) }) {
            isBreakDataCorrect = false
        }
        val isJobsDataCorrect = !jobs
            .filter { !it.deleted }
            .any { isJobMissingFields(it) }

        // Both the jobs error and the breaks error can be posted, jobs first.
        if (!isBreakDataCorrect || !isJobsDataCorrect) {
            if (!isJobsDataCorrect) {
                uiState.value =
                    TimeEntryEvent.ShowJobsErrorEvent(LocalizedLabels.instance.translate("message_fill_all_job_fields"))
            }
            if (!isBreakDataCorrect) {
                uiState.value =
                    TimeEntryEvent.ShowBreaksErrorEvent(LocalizedLabels.instance.translate("message_fill_all_break_fields"))
            }
        }
        // Because of short-circuiting, the future-time check and its WorkHoursErrorEvent only run
        // when the break and job fields are valid.
        val validDate = isBreakDataCorrect && isJobsDataCorrect &&
                validateTimeEntryNotFuture(timeEntry)
        if (validDate) {
            // The note is written into the entry only when it is actually sent.
            timeEntry.note = note
            disposables.add(
                AttoApiProvider.attoApi.editTimeEntry(
                    timeEntry.id,
                    timeEntry
                ).subscribeSingleWithCallbacks({ data: MessageResponse ->
                    App.instance.eventBus.post(SnackbarEvent(true, data.message))
                    // Success posts EntrySaved but does not post HideLoading.
                    uiState.value = TimeEntryEvent.EntrySaved
                }) { error: Throwable ->
                    if (error is HttpException) {
                        // A 422 is read as a structured validation error; any other HTTP error is
                        // read as an ErrorResponse. A body that is absent or cannot be read falls
                        // back to a general message.
                        if (error.code() == 422) {
                            handleValidationError(error, false)
                        } else {
                            try {
                                // A missing response or body makes !! throw inside the try. The
                                // catch below then shows the general message.
                                val errorBody = error.response()!!.errorBody()!!.string()
                                val errorResponse = Gson().fromJson(errorBody, ErrorResponse::class.java)
                                App.instance.eventBus.post(
                                    SnackbarEvent(
                                        false,
                                        errorResponse.error.message
                                    )
                                )
                            } catch (_: Exception) {
                                App.instance.eventBus.post(
                                    SnackbarEvent(
                                        false,
                                        LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                        LocalizedLabels.instance.translate("please_try_again")
                                    )
                                )
                            }
                        }
                    } else {
                        App.instance.eventBus.post(
                            SnackbarEvent(
                                false,
                                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.instance.translate("please_try_again")
                            )
                        )
                    }
                    // Runs after any failure, whatever kind of error was handled above.
                    uiState.value = TimeEntryEvent.HideLoading
                }
            )
        } else {
            uiState.value = TimeEntryEvent.HideLoading
        }
    }

    /**
     * Also posts the matching event whenever it returns false. The clock-in and clock-out times
     * are moved onto the last date in the list, which is split as year-month-day. The month is
     * lowered by one because Calendar months start at zero.
     */
    fun validateDates(newTimeEntryRequests: NewTimeEntryRequest): Boolean {
        val clockIn = newTimeEntryRequests.clockIn
        val clockOut = newTimeEntryRequests.clockOut
        if (newTimeEntryRequests.dates.isNotEmpty() && clockIn != null && clockOut != null) {
            val currentCal = Calendar.getInstance()
            val currentTime = currentCal.timeInMillis
            val clockInCal = DateUtils.parseCalendar(clockIn)
            val clockOutCal = DateUtils.parseCalendar(clockOut)
            if (newTimeEntryRequests.dates.isNotEmpty()) {
                val lastDate = newTimeEntryRequests.dates.last().split("-")
                clockInCal[Calendar.YEAR] = lastDate[0].toInt()
                clockInCal[Calendar.MONTH] = lastDate[1].toInt() - 1
                clockInCal[Calendar.DAY_OF_MONTH] = lastDate[2].toInt()
                clockOutCal[Calendar.YEAR] = lastDate[0].toInt()
                clockOutCal[Calendar.MONTH] = lastDate[1].toInt() - 1
                clockOutCal[Calendar.DAY_OF_MONTH] = lastDate[2].toInt()
            }
            // A time exactly equal to now is accepted. Only a time later than now is rejected.
            return if (clockInCal.timeInMillis <= currentTime && clockOutCal.timeInMillis <= currentTime) {
                true
            } else {
                uiState.value =
                    TimeEntryEvent.WorkHoursErrorEvent(LocalizedLabels.instance.translate("time_entry_cannot_be_in_the_future"))
                false
            }
        } else {
            // A missing date or time counts as incomplete rather than as a future-time error.
            uiState.value = TimeEntryEvent.EntryIncomplete
            return false
        }
    }

    /**
     * Disposing here stops pending save callbacks from setting uiState after the view model is
     * gone.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * Changes the caller's newTimeEntryRequests in place: its break and job lists are swapped for
     * the given ones, and the note is set.
     */
    fun submitTimeEntry(
        newTimeEntryRequests: NewTimeEntryRequest,
        breaks: List<BreaksItem>,
        jobs: List<JobsItem>,
        note: String,
        isAddEntry: Boolean,
    ) {
        uiState.value = TimeEntryEvent.ShowLoading
        newTimeEntryRequests.breaks.clear()
        newTimeEntryRequests.breaks.addAll(breaks)
        newTimeEntryRequests.jobs.clear()
        newTimeEntryRequests.jobs.addAll(jobs)
        newTimeEntryRequests.note = note
        var isBreakDataCorrect = true
        val companySettings = getCompanySettings()
        // Breaks are checked field by field only when the company's breakRule is 3. Under any
        // other rule, or with no settings, breaks always pass.
        if (companySettings != null && companySettings.breakRule == 3) {
            isBreakDataCorrect = !breaks.any { isBreakMissingFields(it) }
        }
        // Here every job is checked, including deleted ones, unlike in saveTimeEntry.
        val isJobsDataCorrect = !jobs.any { isJobMissingFields(it) }
        if (!isBreakDataCorrect || !isJobsDataCorrect) {
            if (!isJobsDataCorrect) {
                uiState.value =
                    TimeEntryEvent.ShowJobsErrorEvent(LocalizedLabels.instance.translate("message_fill_all_job_fields"))
            }
            if (!isBreakDataCorrect) {
                uiState.value =
                    TimeEntryEvent.ShowBreaksErrorEvent(LocalizedLabels.instance.translate("message_fill_all_break_fields"))
            }
        }
        // validateDates runs even when the field checks failed, so its own event can follow the
        // field error events.
        val validDate = validateDates(newTimeEntryRequests)
        if (isBreakDataCorrect && isJobsDataCorrect && validDate) {
            // The copy keeps the caller's object unchanged by the changes below. Each time keeps
            // only the part after the first space, for example "<date> 09:30" becomes "09:30".
            // validateDates returned true, so both times are non-null here.
            val request = newTimeEntryRequests.copy()
            request.clockIn = request.clockIn!!.split(" ")[1]
            request.clockOut = request.clockOut!!.split(" ")[1]
            request.breaks = request.breaks.filter { !it.isNew }.toMutableList()
            request.jobs = request.jobs.filter { !it.isNew }.toMutableList()
            disposables.add(
                AttoApiProvider.attoApi.createManualEntry(request)
                    .subscribeSingleWithCallbacks({ data: MessageResponse ->
                        App.instance.eventBus.post(SnackbarEvent(true, data.message))
                        // The request's uid goes into AddAnotherEntryEvent, or an empty string
                        // when it is null.
                        postSaveResult(isAddEntry, newTimeEntryRequests.uid ?: "")
                        uiState.value = TimeEntryEvent.HideLoading
                    }) { error: Throwable ->
                        if (error is HttpException) {
                            // Every HTTP error goes to handleValidationError, which acts only on
                            // 422, so other codes show a general message.
                            handleValidationError(error, false)
                            if (error.code() != 422) {
                                App.instance.eventBus.post(
                                    SnackbarEvent(
                                        false,
                                        LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                        LocalizedLabels.instance.translate("please_try_again")
                                    )
                                )
                            }
                        } else {
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                    LocalizedLabels.instance.translate("please_try_again")
                                )
                            )
                        }
                        uiState.value = TimeEntryEvent.HideLoading
                    }
            )
        } else {
            uiState.value = TimeEntryEvent.HideLoading
        }
    }

    /**
     * On invalid input, HideLoading is posted without any ShowLoading before it, and then the
     * time-off error follows.
     */
    fun submitPtoEntry(newPTOEntry: NewPTOEntry, note: String, isAddEntry: Boolean) {
        if (!isPtoEntryValid(newPTOEntry)) {
            uiState.value = TimeEntryEvent.HideLoading
            uiState.value =
                TimeEntryEvent.ShowTimeOffErrorEvent(LocalizedLabels.instance.translate("please_fill_required_fields"))
            return
        }
        uiState.value = TimeEntryEvent.ShowLoading
        newPTOEntry.note = note
        val clockIn = newPTOEntry.clockIn
        // Only a value containing a space is cut down to the part after it. These changes are made
        // to the caller's newPTOEntry itself, not to a copy.
        if (clockIn != null && clockIn.contains(" ")) {
            newPTOEntry.clockIn = clockIn.split(" ")[1]
        }
        val clockOut = newPTOEntry.clockOut
        if (clockOut != null && clockOut.contains(" ")) {
            newPTOEntry.clockOut = clockOut.split(" ")[1]
        }
        disposables.add(
            AttoApiProvider.attoApi.newPTOEntry(newPTOEntry)
                .subscribeSingleWithCallbacks({ data: MessageResponse ->
                    App.instance.eventBus.post(SnackbarEvent(true, data.message))
                    val uid = newPTOEntry.uid
                    postSaveResult(isAddEntry, uid ?: "")
                    uiState.value = TimeEntryEvent.HideLoading
                }) { error: Throwable ->
                    if (error is HttpException) {
                        // isTimeOff = true marks any overlap error as belonging to time off. An
                        // HTTP error other than 422 shows no snackbar, and only loading is hidden.
                        handleValidationError(error, true)
                    } else {
                        App.instance.eventBus.post(
                            SnackbarEvent(
                                false,
                                LocalizedLabels.instance.translate("an_unexpected_error_occurred"),
                                LocalizedLabels.instance.translate("please_try_again")
                            )
                        )
                    }
                    uiState.value = TimeEntryEvent.HideLoading
                })
    }

    /**
     * Tells the screen to start another entry when adding, and that the entry was saved when not.
     */
    private fun postSaveResult(isAddEntry: Boolean, uid: String) {
        if (isAddEntry) {
            uiState.value = TimeEntryEvent.AddAnotherEntryEvent(uid)
        } else {
            uiState.value = TimeEntryEvent.EntrySaved
        }
    }

    /**
     * Does nothing unless the code is 422 and there is an error body. Parse failures are silently
     * ignored. Up to three events can be posted, in this order: entry overlaps, break overlaps,
     * job overlaps.
     */
    private fun handleValidationError(error: HttpException, isTimeOff: Boolean) {
        val errorString = error.response()?.errorBody()
        if (errorString != null && error.code() == 422) {
            try {
                val errorResponse = Gson().fromJson(errorString.string(), TimeEntryErrorResponse::class.java)
                if (errorResponse.entries != null) {
                    uiState.value = TimeEntryEvent.ShowOverlapErrorEvent(errorResponse, isTimeOff)
                }
                errorResponse.breaks?.let {
                    uiState.value = TimeEntryEvent.ShowBreaksOverlapsEvent(it)
                }
                errorResponse.jobs?.let {
                    uiState.value = TimeEntryEvent.ShowJobsOverlapsEvent(it)
                }
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Builds each time as the entry's date plus the clock time, using only the part after a space
     * when the time contains one. When either time is missing, it returns false without posting
     * any event.
     */
    private fun validateTimeEntryNotFuture(request: TimeEntry): Boolean {
        val clockIn = request.clockIn
        val clockOut = request.clockOut
        if (clockIn != null && clockOut != null) {
            val now = Calendar.getInstance().time
            var clockInDate = DateUtils.parseCalendar(request.date + " " + clockIn).time
            if (clockIn != null && clockIn.contains(" ")) {
                clockInDate =
                    DateUtils.parseCalendar(request.date + " " + clockIn.split(" ")[1]).time
            }
            var clockOutDate = DateUtils.parseCalendar(request.date + " " + clockOut).time
            val nonNullableClockOut = clockOut
            if (nonNullableClockOut.contains(" ")) {
                clockOutDate = DateUtils.parseCalendar(
                    request.date + " " +
                            nonNullableClockOut.split(" ")[1]
                ).time
            }
            // A time equal to now passes, because only after(now) is rejected.
            val clockInDateValid = !clockInDate.after(now)
            val clockOutDateValid = !clockOutDate.after(now)
            return if (clockInDateValid && clockOutDateValid) {
                true
            } else {
                uiState.value =
                    TimeEntryEvent.WorkHoursErrorEvent(LocalizedLabels.instance.translate("time_entry_cannot_be_in_the_future"))
                false
            }
        } else {
            return false
        }
    }
}
