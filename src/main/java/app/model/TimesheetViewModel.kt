/*
 * Holds the state for one timesheet entry screen: the entry being edited, the result of saving or
 * updating it, the result of loading a stored entry, and a list loaded by id. The screen pushes
 * edits through updateViewEntity into entityState, then calls openEntry, which saves the current
 * entityState value as a new time card or updates it under a local id and reports on syncState.
 * loadTimesheet fills breakRuleState and records lastEntity, the baseline that hasUnsavedChanges
 * compares against. Repository flows run on Dispatchers.IO and their results are emitted from
 * Dispatchers.Main, while lookups such as getJobs run directly on the caller's thread.
 */
package app.model

import app.common.resource.Resource
import app.config.LocalizedLabels
import app.config.UserPreferences
import app.dao.MibeTraDao
import app.dao.CompanyRepository
import app.dao.JobRepository
import app.extensions.DateUtils
import app.models.MemberViewEntity
import app.res.ResourceIds
import app.timecard.data.TimeCardRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import reports.timecard.mapper.TimeCardMapper
import tech.branozo.atto.network.dbModels.Users
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The four repositories are supplied by the caller; timeCardRepository backs every flow-based
 * operation, and the other three serve only synchronous lookups.
 */
class TimesheetViewModel(
    private val timeCardRepository: TimeCardRepository,
    private val jobRepository: JobRepository,
    private val mibeTraRepository: MibeTraDao,
    private val companyRepository: CompanyRepository
) : ViewModel() {

    /**
     * Carries the outcome of openEntry's save or update; loadTimesheet also sets it to Loading,
     * and deleteTimesheet reports flow exceptions here.
     */
    private val mutableSyncState = MutableStateFlow<UiState>(UiState.None)
    val syncState: StateFlow<UiState> = mutableSyncState

    /**
     * Holds the result of loadTimesheet, including the mapped entry on success.
     */
    private val mutableBreakRuleState = MutableStateFlow<BreakRuleState>(BreakRuleState.None)
    val breakRuleState: StateFlow<BreakRuleState> = mutableBreakRuleState

    /**
     * Receives each result of deleteTimesheet's flow as a JobsState value.
     */
    private val mutableEntityFlow = MutableStateFlow<JobsState>(JobsState.None)
    val entityFlowState: StateFlow<JobsState> = mutableEntityFlow

    /**
     * Starts with only the member filled, or a null member when logged out; buildUserInfo runs
     * during construction, so a later login shows here only after createNewTimesheet.
     */
    private val mutableEntityState = MutableStateFlow<NewTimeCardViewEntity>(NewTimeCardViewEntity(member = buildUserInfo(), dates = null, hours = null, jobCodes = null, breaks = null, notes = null, attachments = null))
    val entityState: StateFlow<NewTimeCardViewEntity> = mutableEntityState

    /**
     * Baseline for hasUnsavedChanges; it is replaced only on a successful loadTimesheet, so for a
     * new entry it stays the empty entity built at construction.
     */
    private var lastEntity: NewTimeCardViewEntity = NewTimeCardViewEntity(member = buildUserInfo(), dates = null, hours = null, jobCodes = null, breaks = null, notes = null, attachments = null)

    /**
     * Relies on the equals of NewTimeCardViewEntity; any field that differs from lastEntity,
     * member included, counts as a change.
     */
    fun hasUnsavedChanges() = lastEntity != entityState.value

    /**
     * True only when the stored login status equals 3; every other value is treated as logged out.
     */
    fun isUserLoggedIn(): Boolean = UserPreferences.instance.loginStatus() == 3

    /**
     * clears the sync and timesheet states
     */
    fun resetSyncState() {
        // StateFlow drops a value equal to the current one, so emitting None when a state is
        // already None notifies no collector.
        viewModelScope.launch(Dispatchers.Main) {
            mutableSyncState.emit(UiState.None)
            mutableBreakRuleState.emit(BreakRuleState.None)
        }
    }

    /**
     * submits the current entity, as an update of the given id when isNew is not set
     */
    fun openEntry(isNew: Boolean, timesheetLocalId: String?) {
        // An existing entry without an id does nothing at all. It emits no state and no error.
        if (!isNew) {
            timesheetLocalId?.let {
                submitTimesheet(timesheetLocalId)
            }

        } else {
            // A new entry is sent through saveTimeCard, not updateTimeCard.
            loadBreakRules()
        }
    }

    /**
     * The defaults read entityState.value at call time, while the new value is emitted in a
     * launched coroutine, so entityState shows it only after that coroutine runs on the main
     * dispatcher.
     */
    fun updateViewEntity(
        member: MemberViewEntity? = entityState.value.member,
        dates: List<Date>? = entityState.value.dates,
        hours: Pair<String, String>? = entityState.value.hours,
        jobCodes: List<JobCodeViewEntity>? = entityState.value.jobCodes,
        breaks: List<BreakViewEntity>? = entityState.value.breaks,
        notes: String? = entityState.value.notes,
        attachments: List<AttachmentViewEntity>? = entityState.value.attachments
    ) {
        val newEntity = NewTimeCardViewEntity(member, dates, hours, jobCodes, breaks, notes, attachments)
        viewModelScope.launch(Dispatchers.Main) {
            mutableEntityState.emit(newEntity)
        }
    }

    /**
     * Returns false as soon as any date combined with its start or end time lies after now; with
     * null dates, an empty list or null hours it returns true. Example: dates = [today] and hours
     * = (08:00, 17:00) at 12:00 give an end of today 17:00, which is after now, so the result is
     * false.
     */
    fun validateEntryTimes(viewEntity: NewTimeCardViewEntity): Boolean {

        // Now is read once, so every date is compared against the same instant.
        val time = Calendar.getInstance().time
        viewEntity.dates?.forEach { date ->
            viewEntity.hours?.let { (startTime, endTime) ->

                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                // The day part comes from the date and the time part from DateUtils.formatTime,
                // parsed together; text the pattern cannot parse makes parse throw ParseException
                // out of this method.
                val startDate = sdf.parse(
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        date
                    ) + " " + DateUtils.formatTime(startTime)
                )
                val endDate = sdf.parse(
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(
                        date
                    ) + " " + DateUtils.formatTime(endTime)
                )

                if ((startDate != null
                            && startDate.after(time))
                    || (endDate != null && endDate.after(time))
                ) {
                    return false
                }
            }
        }

        return true
    }

    /**
     * setup for new time entry
     */
    fun createNewTimesheet() {
        // Also rebuilds the member, picking up the current login; lastEntity is left as it was.
        viewModelScope.launch(Dispatchers.Main) {
            val newEntity = NewTimeCardViewEntity(member = buildUserInfo(), dates = null, hours = null, jobCodes = null, breaks = null, notes = null, attachments = null)
            mutableEntityState.emit(newEntity)
        }
    }

    /**
     * delete the given id
     */
    fun deleteTimesheet(timesheetLocalId: String) {
        // Collects timeCardRepository.loadAttachments for the id and publishes each result on
        // entityFlowState as a JobsState.
        viewModelScope.launch(Dispatchers.IO) {
            timeCardRepository.loadAttachments(timesheetLocalId)
                .catch {
                    // catch sees only exceptions from the upstream flow and reports them on
                    // syncState, not entityFlowState; exceptions thrown inside collect are not
                    // caught here.
                    mutableSyncState.emit(UiState.Error(LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                }
                .collect {
                    // Each result is emitted from the main dispatcher while collection itself
                    // stays on IO.
                    withContext(Dispatchers.Main) {
                        when(it) {
                            is Resource.Success -> {
                                mutableEntityFlow.emit(JobsState.Success(it.data))
                            }
                            is Resource.Error -> {
                                mutableEntityFlow.emit(JobsState.Error(it.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                            }
                            is Resource.Loading -> {
                                mutableEntityFlow.emit(JobsState.Loading)
                            }
                            Resource.Null -> {
                                // Resource.Null is turned into an error state rather than ignored.
                                mutableEntityFlow.emit(JobsState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Null when there are no company settings; the read happens synchronously on the caller's
     * thread.
     */
    fun getBreakRule(): Int? {
        return companyRepository.getCompanySettings()?.breakRule
    }

    fun getMibeTra(): List<BreakV2> {
        // Returns whatever the DAO holds, read synchronously on the caller's thread.
        return mibeTraRepository.getAll()
    }

    fun getJobs(): List<Job?>? {
        // jobs from the local repository
        return jobRepository.getCompanyJobsByName()
    }

    private fun getCurrentUser(): Users? {
        return UserPreferences.instance.currentUser()
    }


    /**
     * Null when logged out or when no current user is stored; a missing name becomes an empty
     * string.
     */
    private fun buildUserInfo() : MemberViewEntity? = if (isUserLoggedIn()) getCurrentUser()?.let {
        MemberViewEntity(
            userId = it.uid,
            name = it.name ?: ""
        )
    } else null

    fun loadTimesheet(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // This Loading goes to syncState, while everything the flow returns goes to
            // breakRuleState, so this method never moves syncState out of Loading.
            mutableSyncState.emit(UiState.Loading)
            timeCardRepository.loadTimeEntry(id)
                .catch {
                    mutableBreakRuleState.emit(BreakRuleState.Error(LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                // The entry is mapped twice, so the baseline and the published
                                // value are separate objects; entityState itself is not set here.
                                lastEntity = TimeCardMapper.instance.toTimeCardViewEntity(it.data.timeEntry)
                                mutableBreakRuleState.emit(BreakRuleState.Success(TimeCardMapper.instance.toTimeCardViewEntity(it.data.timeEntry)))
                            }
                            is Resource.Error -> {
                                mutableBreakRuleState.emit(BreakRuleState.Error(it.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                            }
                            is Resource.Loading -> {
                                mutableBreakRuleState.emit(BreakRuleState.Loading)
                            }
                            Resource.Null ->  {
                                mutableBreakRuleState.emit(BreakRuleState.Error(""))
                            }
                        }
                    }
                }

        }
    }

    /**
     * Saves entityState.value, read when the coroutine starts, as a new time card and reports the
     * result on syncState.
     */
    private fun loadBreakRules() {

        viewModelScope.launch(Dispatchers.IO) {
            mutableSyncState.emit(UiState.Loading)
            timeCardRepository.saveTimeCard(entityState.value)
                .catch {
                    mutableSyncState.emit(UiState.Error(LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                // messageResponse takes precedence; a success with neither
                                // messageResponse nor timeEntryErrorResponse emits nothing,
                                // leaving syncState at Loading.
                                if(it.data.messageResponse != null) mutableSyncState.emit(UiState.Success)
                                else if(it.data.timeEntryErrorResponse != null) mutableSyncState.emit(UiState.Overlap(it.data.timeEntryErrorResponse))

                            }
                            is Resource.Error -> {
                                mutableSyncState.emit(UiState.Error(it.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                            }
                            is Resource.Loading -> {
                                mutableSyncState.emit(UiState.Loading)
                            }
                            Resource.Null -> {
                                // As elsewhere, Resource.Null ends as an error state on syncState.
                                mutableSyncState.emit(UiState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Same handling as loadBreakRules, but the current entity is sent to updateTimeCard under the
     * given local id.
     */
    private fun submitTimesheet(timesheetLocalId: String)  {
        viewModelScope.launch(Dispatchers.IO) {
            mutableSyncState.emit(UiState.Loading)
            timeCardRepository.updateTimeCard(timesheetLocalId, entityState.value)
                .catch {
                    mutableSyncState.emit(UiState.Error(LocalizedLabels.instance.translateId(ResourceIds.genericError)))
                }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                // The same precedence holds here: an overlap is reported only when
                                // messageResponse is null.
                                if(it.data.messageResponse != null) mutableSyncState.emit(UiState.Success)
                                else if(it.data.timeEntryErrorResponse != null) mutableSyncState.emit(UiState.Overlap(it.data.timeEntryErrorResponse))

                            }
                            is Resource.Error -> {
                                mutableSyncState.emit(UiState.Error(it.exception.message ?: LocalizedLabels.instance.translateId(
                                    ResourceIds.genericError)))
                            }
                            is Resource.Loading -> {
                                mutableSyncState.emit(UiState.Loading)
                            }
                            Resource.Null -> {
                                mutableSyncState.emit(UiState.Error(""))
                            }
                        }
                    }
                }
        }
    }

}
