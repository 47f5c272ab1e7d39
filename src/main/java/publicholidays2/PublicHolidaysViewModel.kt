/*
 * Loads the holiday country list and saves a chosen country as either the user's or the company's
 * holiday setting. Every load or save writes to the same _state flow: it emits Loading first and
 * then Success, Saved or Error, so whichever call finishes last decides what observers see. A
 * picked country travels separately, through LiveData, to whoever applies it. A save first calls
 * the remote API and copies the settings into the local store only after a successful response
 * with a body.
 */
package publicholidays2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.dao.CompanyRepository
import app.dao.UserSettingsStore
import app.di.AttoApiProvider
import holiday.model.Country
import holidays.PublicHolidaysRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import tech.branozo.atto.network.dbModels.UserSettingsResponse

class PublicHolidaysViewModel(
    private val publicHolidaysRepository: PublicHolidaysRepository,
    private val localCompanyRepository: CompanyRepository,
    private val localUserSettingsRepository: UserSettingsStore
) : ViewModel() {

    private val _state = MutableStateFlow<HolidayState>(HolidayState.Idle)
    /**
     * Exposes the mutable flow itself, and readOnlyState returns the same object.
     */
    val state: MutableStateFlow<HolidayState> = _state
    val readOnlyState get() = state

    /**
     * Holds the latest picked country, which LiveData replays to each new observer.
     */
    private val _countryEvents = MutableLiveData<Country>()
    val countryEventsLiveData = _countryEvents


    fun fetchCountries() {
        viewModelScope.launch(Dispatchers.IO) {
            _state.emit(HolidayState.Loading)
            // catch only sees exceptions thrown by the upstream flow. Resource.Error values arrive
            // normally and are mapped in the when below.
            publicHolidaysRepository.getCountries()
                .catch { _state.emit(HolidayState.Error(it.localizedMessage ?: "")) }
                .collect { resource ->
                    withContext(Dispatchers.Main) {
                        when (resource) {
                            is Resource.Success -> _state.emit(HolidayState.Success(resource.data))
                            is Resource.Error -> _state.emit(HolidayState.Error(resource.exception.localizedMessage ?: ""))
                            is Resource.Loading -> {
                                _state.emit(HolidayState.Loading)
                            }
                            // A Null resource is also reported as Error, with no message.
                            Resource.Null -> {
                                _state.emit(HolidayState.Error(""))
                            }
                        }
                    }
                }
        }
    }

    fun selectCountry(country: Country) {
        // Assigning value directly means this must be called on the main thread.
        this._countryEvents.value = country
    }

    fun updateUserPublicHoliday(country: Country, userSettingsEntity: UserSettingsResponse? ) {
        // With null settings, nothing is sent and the state does not change.
        userSettingsEntity?.let {
            // The caller's object is changed before the request, so it keeps the new country even
            // if the save fails.
            userSettingsEntity.publicHolidayCountryId = country.id
            userSettingsEntity.publicHolidayCountryName = country.name
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    _state.emit(HolidayState.Loading)
                    val response = AttoApiProvider.attoApi.updateMemberSettings(userSettingsEntity)
                    // A successful status with a null body falls through to the else branch, which
                    // yields Error with an empty message.
                    if (response.isSuccessful && response.body() != null){
                        localUserSettingsRepository.updateUserSettings(userSettingsEntity)
                        _state.emit(HolidayState.Saved)
                    } else {
                        val body = response.body()
                        val message = body?.message ?: ""
                        _state.emit(HolidayState.Error(message))
                    }
                } catch (ex: Exception){
                    _state.emit(HolidayState.Error(ex.localizedMessage ?: ""))
                }
            }
        }
    }

    fun updateCompanyPublicHoliday(country: Country) {
        // Without locally stored company settings, nothing is sent and the state is left as it is.
        localCompanyRepository.getCompanySettings()?.let {
            it.publicHolidayCountryId = country.id
            it.publicHolidayCountryName = country.name

            viewModelScope.launch(Dispatchers.IO) {
                try {
                    _state.emit(HolidayState.Loading)
                    val response = AttoApiProvider.attoApi.updateCompanySettingsSuspend(it)
                    if (response.isSuccessful && response.body() != null){
                        // The stored copy is replaced only after the server has accepted the same
                        // object.
                        localCompanyRepository.updateCompanySettings(it)
                        _state.emit(HolidayState.Saved)
                    } else {
                        val body = response.body()
                        val message = body?.message ?: ""
                        _state.emit(HolidayState.Error(message))
                    }
                } catch (ex: Exception){
                    // This also catches failures from the local store write, so those report Error
                    // even though the server has already saved.
                    _state.emit(HolidayState.Error(ex.localizedMessage ?: ""))
                }
            }
        }
    }
}
