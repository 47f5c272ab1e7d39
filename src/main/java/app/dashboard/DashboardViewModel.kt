/*
 * Holds the dashboard screen's state in five MutableStateFlows: profile, shifts, leaves, timesheet
 * and sync. Each section has a refresh method that emits Loading, collects a flow from
 * DashboardDataSource, and maps each Resource onto that section's own state type. refreshAllStates
 * puts every section back to None. The remaining methods read synchronously from the company, user
 * and feature-flag sources to give the screen a company name, a first name, a management
 * permission and two flag checks. Every refresh runs in its own viewModelScope coroutine, so it is
 * cancelled when the ViewModel is cleared.
 */
package app.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.common.resource.Resource
import app.config.FeatureFlags
import app.config.TimeEntryPolicy
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dashboard.model.LeavesState
import app.dashboard.model.ProfileState
import app.dashboard.model.SyncState
import app.dashboard.model.TimesheetState
import app.dashboard.model.UiState
import app.dashboard.remote.DashboardDataSource
import app.dashboard2.TeamActivityStatusOverview
import app.featureflags.repository.FeatureFlagsRepository
import app.shifts.repository.UpcomingShiftsRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

import tech.branozo.atto.database.models.CompanySettingsTable

class DashboardViewModel(
    private val dashboardRepository: DashboardDataSource,
    private val companyRepository: CompanyRepository,
    private val userRepository: PayrollStore,
    private val featureFlagsRepository: FeatureFlagsRepository,
    private val upcomingShiftsRepository: UpcomingShiftsRepository
) : ViewModel() {

    private val _profileState: MutableStateFlow<ProfileState> = MutableStateFlow(ProfileState.None)
    /**
     * The public flow is the same object as the private one and is typed as MutableStateFlow, so
     * collectors see every emission and can also emit into it; the same holds for the four pairs
     * below.
     */
    val profileStateFlow: MutableStateFlow<ProfileState> = _profileState

    private val _shiftsState: MutableStateFlow<UiState<TeamActivityStatusOverview>> = MutableStateFlow(UiState.None)
    val shiftsStateFlow: MutableStateFlow<UiState<TeamActivityStatusOverview>> = _shiftsState

    private val _leavesState: MutableStateFlow<LeavesState> = MutableStateFlow(LeavesState.None)
    val leavesStateFlow: MutableStateFlow<LeavesState> = _leavesState

    private val _timesheetState: MutableStateFlow<TimesheetState> = MutableStateFlow(TimesheetState.None)
    val timesheetStateFlow: MutableStateFlow<TimesheetState> = _timesheetState

    private val _syncState: MutableStateFlow<SyncState> = MutableStateFlow(SyncState.None)
    val syncStateFlow: MutableStateFlow<SyncState> = _syncState

    /**
     * Only resets values; it does not cancel refresh coroutines already running, so a later
     * Resource from one of them can replace None again.
     */
    fun refreshAllStates() {
        viewModelScope.launch(Dispatchers.Main) {
            _profileState.emit(ProfileState.None)
            _shiftsState.emit(UiState.None)
            _leavesState.emit(LeavesState.None)
            _timesheetState.emit(TimesheetState.None)
            _syncState.emit(SyncState.None)
        }
    }

    fun isFeatureEnabled(): Boolean {
        // Falls back to false both when no flag object is stored and when isEnabled returns false.
        return featureFlagsRepository.get()?.isEnabled() ?: false
    }

    /**
     * Loading is emitted before collecting so the UI shows progress at once, and a flow that emits
     * Resource.Loading re-emits the same state.
     */
    fun refreshSyncState() {
        viewModelScope.launch(Dispatchers.IO) {
            // This first emission runs on the IO dispatcher while the mapped results switch to
            // Main; MutableStateFlow accepts emissions from any thread, so Loading is still set
            // before any result.
            _syncState.emit(SyncState.Loading)
            // catch only sees exceptions thrown upstream in fetchSync's flow and turns them into
            // Error with the message, or an empty string when there is none; exceptions thrown
            // inside collect are not handled here.
            dashboardRepository.fetchSync().catch {
                _syncState.emit(SyncState.Error(it.localizedMessage ?: ""))
            }.collect {
                when (it) {
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        _syncState.emit(SyncState.Success(it.data))
                    }
                    is Resource.Error -> withContext(Dispatchers.Main) {
                        _syncState.emit(SyncState.Error(it.exception.localizedMessage ?: ""))
                    }
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        _syncState.emit(SyncState.Loading)
                    }
                    is Resource.Null -> withContext(Dispatchers.Main) {
                        // Resource.Null has no payload and becomes an Error with an empty message,
                        // which the UI cannot tell apart from an exception that had no message.
                        _syncState.emit(SyncState.Error(""))
                    }
                }
            }
        }
    }

    /**
     * Same steps as refreshSyncState, applied to the shifts flow and the generic UiState wrapper
     * around TeamActivityStatusOverview.
     */
    fun refreshShiftsState() {
        viewModelScope.launch(Dispatchers.IO) {
            _shiftsState.emit(UiState.Loading)
            dashboardRepository.fetchShifts().catch {
                _shiftsState.emit(UiState.Error(it.localizedMessage ?: ""))
            }.collect {
                when (it) {
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        _shiftsState.emit(UiState.Success(it.data))
                    }
                    is Resource.Error -> withContext(Dispatchers.Main) {
                        _shiftsState.emit(UiState.Error(it.exception.localizedMessage ?: ""))
                    }
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        _shiftsState.emit(UiState.Loading)
                    }
                    is Resource.Null -> withContext(Dispatchers.Main) {
                        _shiftsState.emit(UiState.Error(""))
                    }
                }
            }
        }
    }

    /**
     * Same Loading, collect and map steps as the other refresh methods, writing into the timesheet
     * state only.
     */
    fun refreshTimesheetState() {
        viewModelScope.launch(Dispatchers.IO) {
            _timesheetState.emit(TimesheetState.Loading)
            dashboardRepository.fetchTimesheet().catch {
                _timesheetState.emit(TimesheetState.Error(it.localizedMessage ?: ""))
            }.collect {
                when (it) {
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        _timesheetState.emit(TimesheetState.Success(it.data))
                    }
                    is Resource.Error -> withContext(Dispatchers.Main) {
                        _timesheetState.emit(TimesheetState.Error(it.exception.localizedMessage ?: ""))
                    }
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        _timesheetState.emit(TimesheetState.Loading)
                    }
                    is Resource.Null -> withContext(Dispatchers.Main) {
                        _timesheetState.emit(TimesheetState.Error(""))
                    }
                }
            }
        }
    }

    /**
     * Same steps as the other refresh methods, writing into the leaves state only; Resource.Null
     * again becomes Error with an empty message.
     */
    fun refreshLeavesState() {
        viewModelScope.launch(Dispatchers.IO) {
            _leavesState.emit(LeavesState.Loading)
            dashboardRepository.fetchLeaves().catch {
                _leavesState.emit(LeavesState.Error(it.localizedMessage ?: ""))
            }.collect {
                when (it) {
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        _leavesState.emit(LeavesState.Success(it.data))
                    }
                    is Resource.Error -> withContext(Dispatchers.Main) {
                        _leavesState.emit(LeavesState.Error(it.exception.localizedMessage ?: ""))
                    }
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        _leavesState.emit(LeavesState.Loading)
                    }
                    is Resource.Null -> withContext(Dispatchers.Main) {
                        _leavesState.emit(LeavesState.Error(""))
                    }
                }
            }
        }
    }

    /**
     * Same steps as the other refresh methods, writing into the profile state only;
     * refreshAllStates is the only other method that writes to it.
     */
    fun refreshProfileState() {
        viewModelScope.launch(Dispatchers.IO) {
            _profileState.emit(ProfileState.Loading)
            dashboardRepository.fetchProfile().catch {
                _profileState.emit(ProfileState.Error(it.localizedMessage ?: ""))
            }.collect {
                when (it) {
                    is Resource.Success -> withContext(Dispatchers.Main) {
                        _profileState.emit(ProfileState.Success(it.data))
                    }
                    is Resource.Error -> withContext(Dispatchers.Main) {
                        _profileState.emit(ProfileState.Error(it.exception.localizedMessage ?: ""))
                    }
                    is Resource.Loading -> withContext(Dispatchers.Main) {
                        _profileState.emit(ProfileState.Loading)
                    }
                    is Resource.Null -> withContext(Dispatchers.Main) {
                        _profileState.emit(ProfileState.Error(""))
                    }
                }
            }
        }
    }

    fun getCompanyName(): String {
        // Returns an empty string when no company is stored or its name is null.
        return companyRepository.getCompany()?.name ?: ""
    }

    fun getUserFirstName(): String {
        val user = userRepository.get()
        var name = user?.name ?: ""
        try {
            // Trims the name, splits it on single spaces and keeps the first token, so "  Ana
            // Maria " becomes "Ana". split always returns at least one element, so a blank name
            // gives an empty string. If anything here throws, the catch keeps the untrimmed full
            // name.
            name = name.trim().split(" ".toRegex())[0]
        } catch (e: Exception) {
        }
        return name
    }

    fun canManageCompany(): Boolean {
        val user = userRepository.get()
        // Missing user, company or ids default to 0, so the policy check still runs with no stored
        // user or company.
        val _userId = user?.id ?: 0
        val _userRoleId = user?.roleId ?: 0
        val _companyUserId = companyRepository.getCompany()?.userId ?: 0
        // Null settings are replaced by a freshly constructed CompanySettingsTable before the
        // call. TimeEntryPolicy.canManageEntry alone makes the decision from these four values.
        val _company_settings = companyRepository.getCompanySettings()
        return TimeEntryPolicy.canManageEntry(
            _userId,
            _userRoleId,
            _companyUserId,
            _company_settings ?: CompanySettingsTable()
        )
    }

    fun isPremiumPlan(): Boolean{
        // Nothing is cached here; each call compares the current result of
        // FeatureFlags.getPlanType with 3.
        return FeatureFlags.getPlanType() == 3
    }
}
