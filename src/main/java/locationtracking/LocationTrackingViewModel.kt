/*
 * Drives a location-tracking settings screen. It loads the tracked members and the company
 * settings, and pushes per-member and company-wide changes to the server. Network and database
 * work runs on Dispatchers.IO, and results are posted on Main. Screen updates flow through one
 * shared membersLiveData stream of LocationTrackingState values. Company settings, by contrast,
 * are returned as a fresh LiveData on each request.
 */
package locationtracking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.config.FeatureFlags
import app.timeclock.TimeClockHelper
import app.dao.CompanyRepository
import app.dao.PayrollStore
import app.dao.TemporaryLocationsDao
import app.di.AttoApiProvider
import app.extensions.enqueueWithCallbacks
import app.featureflags.RealTimeLocationFlag
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.locationTracking.LocationTrackingResponse
import tech.branozo.atto.network.request.MemberLocationTrackingRequest

class LocationTrackingViewModel(
    private val companyRepository: CompanyRepository,
    private val userRepository: PayrollStore,
    private val temporaryLocationRepository: TemporaryLocationsDao,
    private val realTimeLocationTrackingUseCase: RealTimeLocationFlag
) : BaseViewModel() {
    /**
     * This is the single stream the screen observes, and it is only written from the Main
     * dispatcher.
     */
    private val membersLiveData = MutableLiveData<LocationTrackingState>()

    sealed class LocationTrackingState {
        data class OnLoadLocationTrackingData(val members: List<LocationTrackingResponse>) : LocationTrackingState()
        object MembersUpdated : LocationTrackingState()
        object NoMembers : LocationTrackingState()
    }

    fun updateMemberLocationTracking(userId: Int, enableLocationTracking: Boolean) {
        // The local flag is updated before the request is sent, and only for the current user. The
        // success callback is empty and a failure is only logged, so the flag is not reverted when
        // the server rejects the change.
        if (userRepository.get()?.id == userId) {
            FeatureFlags.isLocationEnabled = enableLocationTracking
        }
        val memberLocationTrackingRequest = MemberLocationTrackingRequest(userId, enableLocationTracking)
        enqueueWithCallbacks(AttoApiProvider.attoApi.updateUserLocationTracking(memberLocationTrackingRequest), {
        }, {
            Logger.log("enableLocationForMember: $it")
        })
    }

    fun isTrackingEnabled(): Boolean {
        return realTimeLocationTrackingUseCase.isRealTimeLocationEnabled()
    }

    fun getTrackingMessage(): String {
        return realTimeLocationTrackingUseCase.featureKey
    }

    /**
     * A failed response or a null body yields NoMembers. An empty list from the server still
     * yields OnLoadLocationTrackingData with no members.
     */
    fun loadLocationTrackingMembers() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val response = AttoApiProvider.attoApi.locationTrackingMembers()
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        val members = response.body()!!
                        membersLiveData.value = LocationTrackingState.OnLoadLocationTrackingData(members)
                    } else {
                        membersLiveData.value = LocationTrackingState.NoMembers
                    }
                }
            }
        }
    }

    fun getCompanySettingsLiveData(): LiveData<CompanySettingsTable?> {
        // A new LiveData is created on each call, so each caller gets its own single value. That
        // value can be null if no settings are stored.
        val liveData = MutableLiveData<CompanySettingsTable?>()
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val companySettings = companyRepository.getCompanySettings()
                withContext(Dispatchers.Main) {
                    liveData.value = companySettings
                }
            }
        }
        return liveData
    }

    fun getMembersLiveData(): MutableLiveData<LocationTrackingState> = membersLiveData

    /**
     * The local database and flags change before the server call. A server failure therefore
     * leaves the local changes in place and only emits NoMembers.
     */
    fun saveCompanySettings(companySettings: CompanySettingsTable) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                companyRepository.updateCompanySettings(companySettings)
                FeatureFlags.locationTracking = companySettings.locationTracking
                // Any value other than 1, such as 0 or 2, counts as disabled. In that case stored
                // temporary locations are cleared and the movement service is stopped.
                if (companySettings.locationTracking != 1) {
                    // drop stored temporary locations
                    temporaryLocationRepository.deleteAll()
                    // as company has disabled location tracking, we will stop the service
                    TimeClockHelper.instance.stopMovementService()
                }
                val response = AttoApiProvider.attoApi.updateCompanySettingsSuspend(companySettings)
                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        // Both values are set synchronously in order. Active observers receive
                        // NoMembers and then MembersUpdated, while an observer that becomes active
                        // later sees only MembersUpdated.
                        membersLiveData.value = LocationTrackingState.NoMembers
                        membersLiveData.value = LocationTrackingState.MembersUpdated
                    } else {
                        membersLiveData.value = LocationTrackingState.NoMembers
                    }
                }
            }
        }
    }
}
