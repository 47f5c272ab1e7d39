/*
 * Backs a mileage-tracker settings screen. It loads settings from a repository flow, compares user
 * edits with the last confirmed copy to switch the Save button on or off, and sends updates back
 * through the repository. All UI output goes through one StateFlow of SettingsViewState.
 * Repository work runs on IO, and each emission switches to Main. currentSettings is the shared
 * baseline, set only after a successful load or update, so applyDataChanges and
 * saveCurrentSettings do nothing until one of those has delivered data.
 */
package app.mileage2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.mileage.MileageTrackingManager
import app.mileage.settings.MileageTrackerSettingsRepository
import app.mileage2.SettingsViewState.EnableSaveButton
import app.mileage2.SettingsViewState.Error
import app.mileage2.SettingsViewState.Idle
import app.mileage4.AutomaticMileageSettings
import mileage.MileageTrackingDataChangesEntity
import app.dao.CompanyRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import tech.branozo.atto.ui.settings.mileageTracker.data.UpdateMileageTrackerSettingsBody

class MileageTrackerSettingsViewModel(
    private val repository: MileageTrackerSettingsRepository,
    private val localCompanyRepository: CompanyRepository,
    private val automaticMileageTrackingUseCase: AutomaticMileageSettings
) : ViewModel() {

    /**
     * This is the only writable state holder. uiState exposes it read-only, and it starts at Idle
     * before any load.
     */
    private val mutableState = MutableStateFlow<SettingsViewState>(Idle)
    val uiState: StateFlow<SettingsViewState> = mutableState.asStateFlow()

    /**
     * Holds the last settings the repository confirmed and serves as the baseline for change
     * detection. It stays null until the first Resource.Success.
     */
    private var currentSettings: MileageTrackingSettingsViewEntity? = null

    fun applyDataChanges(dataChangesEntity: MileageTrackingDataChangesEntity) {
        currentSettings?.let {
            // Save is enabled as soon as any one of the five fields differs from the baseline. The
            // rate is compared as text, so editing "0.5" to "0.50" counts as a change.
            val isUpdatingDisabled = dataChangesEntity.automaticMileageTracking == it.isAutomaticMileageTracking
                    &&
                    dataChangesEntity.manualDrives == it.isManualDrives
                    &&
                    dataChangesEntity.mileageRate == it.mileageRate.toString()
                    &&
                    dataChangesEntity.trackParkingFeesAndTolls == it.isTrackParkingFeesAndTolls
                    &&
                    dataChangesEntity.useMetricUnits == it.isUseMetricUnits


            // The emission always happens on Main, even when the caller is on another thread.
            viewModelScope.launch(Dispatchers.Main) {
                mutableState.emit(EnableSaveButton(shouldEnable = !isUpdatingDisabled))
            }
        }
    }

    /**
     * Delegates to the settings object. Nothing here reads currentSettings.
     */
    fun isTrackingEnabled(): Boolean = automaticMileageTrackingUseCase.isAutomaticMileageTrackingEnabled()

    fun getTrackingMessage(): String = automaticMileageTrackingUseCase.getPreferenceKey()

    /**
     * Collects for as long as the repository flow keeps emitting, in viewModelScope, so later
     * server-side changes keep refreshing the screen and the baseline.
     */
    fun loadSettings() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.observeSettings()
                .catch {
                    withContext(Dispatchers.Main) {
                        mutableState.emit(Error(it.localizedMessage ?: ""))
                    }
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Resource.Success -> {
                                mutableState.emit(
                                    SettingsViewStateFactory.toViewState(result.data)
                                )
                                // The baseline is replaced only after the new view state has been
                                // emitted, and only on success.
                                currentSettings = result.data
                            }

                            is Resource.Error -> mutableState.emit(Error(""))
                            is Resource.Loading -> mutableState.emit(Idle)
                            // A Null result leaves both the UI state and the baseline untouched.
                            Resource.Null -> Unit
                        }
                    }
                }
        }
    }

    /**
     * Resends the stored settings with automaticMileageTracking forced to true. Every other field
     * is kept as loaded.
     */
    fun saveCurrentSettings() {
        currentSettings?.let {
            updateSettings(
                dataChangesEntity = MileageTrackingDataChangesEntity(
                    automaticMileageTracking = true,
                    mileageRate = it.mileageRate,
                    manualDrives = it.isManualDrives,
                    trackParkingFeesAndTolls = it.isTrackParkingFeesAndTolls,
                    useMetricUnits = it.isUseMetricUnits
                )
            )
        }
    }

    fun updateSettings(dataChangesEntity: MileageTrackingDataChangesEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The rate goes to the body as a Double, so a non-numeric mileageRate string re-enables
            // Save and reports an error without sending a request.
            val mileageRate = dataChangesEntity.mileageRate.toDoubleOrNull() ?: run {
                withContext(Dispatchers.Main) {
                    // StateFlow keeps only its latest value, so a collector slower than these two
                    // back-to-back emits may observe only the Error.
                    mutableState.emit(EnableSaveButton(true))
                    mutableState.emit(Error(""))
                }
                return@launch
            }
            val body = UpdateMileageTrackerSettingsBody(
                companyId = localCompanyRepository.company?.id,
                automaticMileageTracking = dataChangesEntity.automaticMileageTracking,
                mileageRate = mileageRate,
                manualDrives = dataChangesEntity.manualDrives,
                trackParkingFeesAndTolls = dataChangesEntity.trackParkingFeesAndTolls,
                useMetricUnits = dataChangesEntity.useMetricUnits
            )
            repository.updateSettings(body)
                .catch {
                    withContext(Dispatchers.Main) {
                        mutableState.emit(EnableSaveButton(true))
                        mutableState.emit(Error(it.localizedMessage ?: ""))
                    }
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Resource.Success -> {
                                // Geofence side effects run only on the first confirmed result, or
                                // when the automatic flag differs from the baseline. For example,
                                // a baseline of false and a response of true registers geofences,
                                // while true and true does nothing.
                                result.data.let { mileageTrackingSettings ->
                                    if (
                                        currentSettings == null
                                        || currentSettings?.isAutomaticMileageTracking != mileageTrackingSettings.isAutomaticMileageTracking
                                    ) {
                                        if (mileageTrackingSettings.isAutomaticMileageTracking) MileageTrackingManager.ensureGeoFencesRegistered() else {
                                            // Turning automatic tracking off stops tracking first,
                                            // then removes the geofences.
                                            MileageTrackingManager.stopTracking()
                                            MileageTrackingManager.removeGeoFences()
                                        }
                                    }
                                    // The baseline is updated after the comparison above, so that
                                    // check always uses the previous value.
                                    currentSettings = mileageTrackingSettings
                                    mutableState.emit(
                                        SettingsViewStateFactory.toViewState(mileageTrackingSettings)
                                    )
                                }
                                // Once saved, the edits match the new baseline, so Save is
                                // disabled until applyDataChanges detects another difference.
                                mutableState.emit(EnableSaveButton(shouldEnable = false))
                            }
                            is Resource.Error -> {
                                // Save is re-enabled after a failed response so the user can retry
                                // the same edits.
                                mutableState.emit(EnableSaveButton(shouldEnable = true))
                                mutableState.emit(Error(""))
                            }
                            is Resource.Loading -> mutableState.emit(Idle)
                            Resource.Null -> Unit
                        }
                    }
                }
        }
    }
}
