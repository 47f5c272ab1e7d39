/*
 * Holds the state of a time-off form and sends it to the server either as an approval request or
 * as a direct time-off entry. The form's working values live in entryState, which changes through
 * setEntry and resetEntry, while entry keeps the last loaded copy so hasUnsavedChanges can compare
 * the two. shouldUseApproval picks the route for both loadTimeOff and saveTimeOff, using the
 * logged-in role and the company settings unless the caller passes useApproval. Submissions report
 * Loading, Error, Conflicts or Success on ptoTypesState, and loading an existing record for
 * editing reports on formState. Network calls start on the IO dispatcher and their results are
 * handled on Main.
 */
package app.timecard.welvador

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.TimeOffApiRaw
import app.common.resource.Resource
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.config.RoleNames
import app.dao.RallaVelDao
import app.dao.CompanyRepository
import app.mapper.WelvaDorRequestMapper
import app.mapper.TimeOffMapper
import app.mappers.TimeOffEntryMapper
import app.models.MemberViewEntity
import app.models.AttoTimeOffCodeViewEntity
import app.res.ResourceIds2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import scheduling.mapper.NewShiftErrorMapper
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Users
import java.util.Date

/**
 * The two local repositories are only kept under new names; timeOffRequestRepository makes every
 * network call.
 */
class TimeOffViewModel(
    private val timeOffRequestRepository: TimeOffApiRaw,
    localRallaVelRepository: RallaVelDao,
    localCompanyRepository: CompanyRepository,
) : ViewModel() {
    private val ptoRepository = localRallaVelRepository
    private val companyRepository = localCompanyRepository

    /**
     * Outcome of the latest save. It is also set to Loading when a record starts loading for edit.
     * The public ptoTypesFlow is the same MutableStateFlow, not a read-only view.
     */
    private val ptoTypesState = MutableStateFlow<PagerControlsBinding>(PagerControlsBinding.Idle)
    val ptoTypesFlow = ptoTypesState

    /**
     * Progress of loading an existing record for edit; Loaded carries the values to show in the
     * form.
     */
    private val formState = MutableStateFlow<FormState>(FormState.Idle)
    val formStateFlow = formState

    /**
     * Working copy of the form that saveTimeOff sends. An employee starts with themself as member,
     * and other roles start with no member. getCurrentUserInfo reads only FeatureFlags, so calling
     * it here does not depend on properties initialised later.
     */
    private val entryState = MutableStateFlow(
        NewRequestViewEntity(
            member = getCurrentUserInfo(),
            dates = null,
            timeOffCode = null,
            startTime = null,
            comment = null
        )
    )
    val entryFlow = entryState

    /**
     * Baseline for hasUnsavedChanges. It starts equal to entryState's first value and is replaced
     * only when a load for editing succeeds; saving does not update it.
     */
    private var entry = NewRequestViewEntity(
        member = getCurrentUserInfo(),
        dates = null,
        timeOffCode = null,
        startTime = null,
        comment = null
    )

    fun getTimeOffPtoTypes() = ptoRepository.getAllSortedByName()

    /**
     * With time-off requests on, a manager gets the company's approval flag, an admin always gets
     * true and an employee gets false. With time-off requests off, or with null settings, every
     * role gets false. The settings are read once for each check.
     */
    private fun requiresManagerApproval(): Boolean {
        return if (getCompanySettings()?.isTimeOffRequests == true) {
            when (FeatureFlags.loggedUserRole) {
                RoleNames.MANAGER.level -> getCompanySettings()?.isTimeOffRequireManagerApproval == true
                RoleNames.ADMIN.level -> true
                else -> false
            }
        } else {
            false
        }
    }

    fun isEmployeeRole(): Boolean {
        return FeatureFlags.loggedUserRole == RoleNames.EMPLOYEE.level
    }
    /**
     * Uses data class equality over all five fields, so re-entering the same values counts as
     * unchanged. After a load, entry holds the loaded values while entryState keeps its old ones
     * until setEntry copies them in, and until then this returns true.
     */
    fun hasUnsavedChanges(): Boolean {
        return entry != entryFlow.value
    }

    private fun getCurrentUserInfo(): MemberViewEntity? {
        return if (isEmployeeRole()) {
            // A null name becomes an empty string; a missing current user gives a null member.
            getCurrentUser()?.let { MemberViewEntity(it.uid, (it.name ?: "")) }
        } else {
            null
        }
    }

    private fun getCurrentUser(): Users? {
        return FeatureFlags.currentUser
    }

    fun getCompanySettings(): CompanySettingsTable? = companyRepository.getCompanySettings()

    /**
     * Sends the form as a direct time-off entry. The repository flow may emit several Resource
     * values, and each one is mapped to a state on Main. Resource.Null becomes an Error with an
     * empty message. The catch covers only exceptions thrown upstream of collect, not exceptions
     * thrown in the when block.
     */
    fun createPtoEntry(newShiftViewEntity: NewRequestViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            val nEntry = TimeOffMapper.toNewPTOEntry(newShiftViewEntity)

            timeOffRequestRepository.createTimeOffEntry(nEntry).catch {
                ptoTypesState.emit(PagerControlsBinding.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }
                        Resource.Loading -> {
                            // Re-emitting Loading has no visible effect while the state is already
                            // Loading, since StateFlow drops a value equal to its current one.
                            ptoTypesState.emit(PagerControlsBinding.Loading)
                        }
                        Resource.Null -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(""))
                        }
                        is Resource.Success -> {
                            ptoTypesState.emit(PagerControlsBinding.Success)
                        }
                    }
                }
            }
        }
    }

    /**
     * Uses the same state handling as createPtoEntry, except that a Success whose body holds
     * newShiftErrorRaw becomes Conflicts instead of Success. The analytics event is logged only
     * for a success without conflicts.
     */
    private fun createTimeOffRequest(newShiftViewEntity: NewRequestViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            val nEntry = WelvaDorRequestMapper.toWelvaDorRequestBody(newShiftViewEntity)
            timeOffRequestRepository.createTimeOffRequest(nEntry).catch {
                ptoTypesState.emit(PagerControlsBinding.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }

                        Resource.Loading -> {
                            ptoTypesState.emit(PagerControlsBinding.Loading)
                        }

                        Resource.Null -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(""))
                        }

                        is Resource.Success -> {
                            if (given.data.newShiftErrorRaw != null) {
                                ptoTypesState.emit(PagerControlsBinding.Conflicts(NewShiftErrorMapper.toNewShiftError(given.data.newShiftErrorRaw!!)))
                            } else {
                                ptoTypesState.emit(PagerControlsBinding.Success)
                                AnalyticsLogger.logEvent(TrackingEvent.NEW_TIME_OFF_REQUEST)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns both status flows to Idle, for example after the screen has shown a result;
     * entryState is left as it is.
     */
    fun resetState() {
        viewModelScope.launch(Dispatchers.Main) {
            ptoTypesState.emit(PagerControlsBinding.Idle)
            formState.emit(FormState.Idle)
        }
    }

    /**
     * There are four routes. Approval with a new record goes to createTimeOffRequest, and approval
     * with an edit goes to editTimeOffRequest. No approval with a new record goes to
     * createPtoEntry, and no approval with an edit goes to updateTimeOffRequest. When editing with
     * a null requestId, no call is made and no state changes. The entry sent is entryFlow.value as
     * read at this moment.
     */
    fun saveTimeOff(shouldEdit: Boolean, requestId: String?, useApproval: Boolean?) {
        if (shouldUseApproval(shouldEdit, useApproval)) {
            if (shouldEdit) {
                if (requestId != null) {
                    editTimeOffRequest(requestId, entryFlow.value)
                }
            } else {
                createTimeOffRequest(entryFlow.value)
            }
        } else {
            if (shouldEdit) {
                if (requestId != null) {
                    updateTimeOffRequest(requestId, entryFlow.value)
                }
            } else {
                createPtoEntry(entryFlow.value)
            }
        }
    }

    /**
     * Defaults are read from entryFlow.value when the call is made, so callers pass only the
     * fields that change. The new value is emitted in a coroutine on Main, so entryFlow.value may
     * still show the old entry right after this returns.
     */
    fun setEntry(
        member: MemberViewEntity? = entryFlow.value.member,
        dates: List<Date>? = entryFlow.value.dates,
        timeOffCode: AttoTimeOffCodeViewEntity? = entryFlow.value.timeOffCode,
        startTime: String? = entryFlow.value.startTime,
        comment: String? = entryFlow.value.comment,
    ) {
        var nE =
            NewRequestViewEntity(member = member, dates = dates, timeOffCode = timeOffCode, startTime = startTime, comment = comment)
        viewModelScope.launch(Dispatchers.Main) {
            entryState.emit(nE)
        }
    }

    /**
     * An explicit useApproval wins. Otherwise, a manager whose company requires approval gets true
     * for a new request and false for an edit, so edits go straight to the time-off entry. An
     * employee gets true whenever time-off requests are enabled.
     */
    fun shouldUseApproval(shouldEdit: Boolean, useApproval: Boolean?): Boolean {
        return useApproval ?: if (requiresManagerApproval()) {
            if (shouldEdit) {
                false
            } else {
                true
            }
        } else {
            getCompanySettings()?.isTimeOffRequests == true
        }
    }

    /**
     * The member is recomputed from the current role and user, so it reflects FeatureFlags at
     * reset time; entry is not touched.
     */
    fun resetEntry() {
        viewModelScope.launch(Dispatchers.Main) {
            var nE = NewRequestViewEntity(member = getCurrentUserInfo(), dates = null, timeOffCode = null, startTime = null, comment = null)
            entryState.emit(nE)
        }
    }

    /**
     * In a direct-entry edit, the id goes into both the mapped body and the request path. Results
     * map to states as in createPtoEntry, with no conflict check.
     */
    private fun updateTimeOffRequest(requestId: String, newShiftViewEntity: NewRequestViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            val nEntry = TimeOffMapper.toTimeOffEntry(requestId, newShiftViewEntity)
            timeOffRequestRepository.updateTimeOffEntry(requestId, nEntry).catch {
                ptoTypesState.emit(PagerControlsBinding.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }
                        Resource.Loading -> {
                            ptoTypesState.emit(PagerControlsBinding.Loading)
                        }
                        Resource.Null -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(""))
                        }
                        is Resource.Success -> {
                            ptoTypesState.emit(PagerControlsBinding.Success)
                        }
                    }
                }
            }
        }
    }

    /**
     * In an approval-request edit, the body is built exactly as for a new request and the id
     * travels only as the path argument. Conflicts are reported as in createTimeOffRequest, but no
     * analytics event is logged.
     */
    private fun editTimeOffRequest(requestId: String, newShiftViewEntity: NewRequestViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            val nEntry = WelvaDorRequestMapper.toWelvaDorRequestBody(newShiftViewEntity)
            timeOffRequestRepository.updateTimeOffRequest(requestId, nEntry).catch {
                ptoTypesState.emit(PagerControlsBinding.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }
                        Resource.Loading -> {
                            ptoTypesState.emit(PagerControlsBinding.Loading)
                        }
                        Resource.Null -> {
                            ptoTypesState.emit(PagerControlsBinding.Error(""))
                        }
                        is Resource.Success -> {
                            if (given.data.newShiftErrorRaw != null) {
                                ptoTypesState.emit(PagerControlsBinding.Conflicts(NewShiftErrorMapper.toNewShiftError(given.data.newShiftErrorRaw!!)))
                            } else {
                                ptoTypesState.emit(PagerControlsBinding.Success)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadTimeOffRequest(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            // Loads the request for editing. It reports through formState and stores the result
            // as the unsaved-changes baseline. Loading is still emitted on ptoTypesState first.
            timeOffRequestRepository.fetchTimeOffRequestForEdit(requestId).catch {
                formState.emit(FormState.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            formState.emit(FormState.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }
                        Resource.Loading -> {
                            formState.emit(FormState.Loading)
                        }
                        Resource.Null -> {
                            formState.emit(FormState.Error(""))
                        }
                        is Resource.Success -> {
                            // The repository already returns the form's view type, so it is stored
                            // as the baseline without mapping.
                            entry = given.data
                            formState.emit(FormState.Loaded(given.data))
                        }
                    }
                }
            }
        }
    }

    /**
     * Works like loadTimeOffRequest but for direct entries. The state handling is the same, but
     * the Success payload wraps the record, and TimeOffEntryMapper converts it before it becomes
     * the baseline and the Loaded value.
     */
    private fun loadTimeOffEntry(requestId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            ptoTypesState.emit(PagerControlsBinding.Loading)
            timeOffRequestRepository.fetchTimeEntryForEdit(requestId).catch {
                formState.emit(FormState.Error(LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
            }.collect { given ->
                withContext(Dispatchers.Main) {
                    when (given) {
                        is Resource.Error -> {
                            formState.emit(FormState.Error(given.exception.message ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)))
                        }
                        Resource.Loading -> {
                            formState.emit(FormState.Loading)
                        }
                        Resource.Null -> {
                            formState.emit(FormState.Error(""))
                        }
                        is Resource.Success -> {
                            val nV = TimeOffEntryMapper.toNewRequestViewEntity(given.data.timeOffEntry)
                            entry = nV
                            formState.emit(FormState.Loaded(nV))
                        }
                    }
                }
            }
        }
    }

    /**
     * Passes shouldEdit as true so the choice matches the one saveTimeOff makes for an edit. With
     * the same useApproval, a record loaded one way is then saved back through the matching edit
     * call.
     */
    fun loadTimeOff(useApproval: Boolean?, id: String) {
        if (shouldUseApproval(true, useApproval)) {
            loadTimeOffRequest(id)
        } else {
            loadTimeOffEntry(id)
        }
    }
}
