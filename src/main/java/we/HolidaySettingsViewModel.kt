/*
 * Fetches public holiday data through a repository and reports progress and results on one shared
 * state flow of PublicHolidaysState. Each load method launches a coroutine on the IO dispatcher,
 * emits Loading, then collects the repository flow and switches to Main to turn each Resource into
 * a state. Success becomes Deleted or Loaded depending on the request, Error and Null become
 * Error, and Loading is passed through. Exceptions thrown upstream are caught and reported as
 * Error. The resolve methods read settings values from the given user settings and fall back to
 * the locally stored company settings.
 */
package we

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import holidays.PublicHolidaysRepository
import holiday.model.Holiday
import app.common.resource.Resource
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import we.PublicHolidaysState.Error
import we.PublicHolidaysState.Idle
import we.PublicHolidaysState.Deleted
import we.PublicHolidaysState.Loaded
import we.PublicHolidaysState.Loading
import app.dao.CompanyRepository

/**
 * publicHolidaysRepository serves all four load methods, while localCompanyRepository is read only
 * by the three resolve methods.
 */
class HolidaySettingsViewModel constructor(
    private val publicHolidaysRepository: PublicHolidaysRepository,
    private val localCompanyRepository: CompanyRepository,
) : ViewModel() {

    /**
     * Holds Idle until the first load, and every load method writes to it. Loads are neither
     * cancelled nor queued, so after overlapping calls the flow holds whatever the last emitting
     * request produced.
     */
    private val mutableCountry = MutableStateFlow<PublicHolidaysState>(Idle)
    /**
     * This is the same instance as mutableCountry, so observers see every state the load methods
     * emit.
     */
    val country = mutableCountry

    private val mutableHolidays = MutableStateFlow(emptyList<Holiday>())
    val holidays = mutableHolidays

    /**
     * Each call starts a new coroutine and passes year and type to getPublicHolidays unchanged.
     */
    fun loadHolidays(year: Int, type: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Emitted before the request starts, so observers show progress at once. If the
            // repository flow completes without emitting anything, the state stays Loading.
            mutableCountry.emit(Loading)
            publicHolidaysRepository.getPublicHolidays(
                year,
                type
            )
                .catch {
                    // catch only handles exceptions from the repository flow, not from the collect
                    // block, and it emits on the IO dispatcher. A null localizedMessage becomes an
                    // empty string.
                    mutableCountry.emit(
                        Error(message = it.localizedMessage ?: "")
                    )
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        // The when is exhaustive over Resource, so each result replaces the state
                        // with exactly one value.
                        when (result) {
                            is Resource.Success -> {
                                // Year-based requests map Success to Deleted, while the country
                                // and user-country requests map it to Loaded.
                                mutableCountry.emit(Deleted(result = result.data))
                            }
                            is Resource.Error -> {
                                // The state carries only the exception's localized message, or an
                                // empty string when it is null.
                                mutableCountry.emit(
                                    Error(
                                        message = result.exception.localizedMessage ?: ""
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                // A Loading from the repository, such as one arriving after an
                                // earlier result, puts observers back into the loading state.
                                mutableCountry.emit(Loading)
                            }
                            Resource.Null -> {
                                // Resource.Null is reported as a Error with an empty message, so
                                // observers always leave Loading even when no data or error came
                                // back.
                                mutableCountry.emit(Error(message = ""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Works like loadHolidays with userUid added to the request and uses the same Deleted mapping
     * for Success.
     */
    fun loadUserHolidays(year: Int, type: String, userUid: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableCountry.emit(Loading)
            publicHolidaysRepository.getUserPublicHolidays(
                year,
                type,
                userUid
            )
                .catch {
                    mutableCountry.emit(
                        Error(message = it.localizedMessage ?: "")
                    )
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Resource.Success -> {
                                // Success maps to Deleted here as well, as in loadHolidays.
                                mutableCountry.emit(Deleted(result = result.data))
                            }
                            is Resource.Error -> {
                                mutableCountry.emit(
                                    Error(
                                        message = result.exception.localizedMessage ?: ""
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                mutableCountry.emit(Loading)
                            }
                            Resource.Null -> {
                                // Null yields an Error with an empty message, so observers leave
                                // Loading.
                                mutableCountry.emit(Error(message = ""))
                            }
                        }
                    }
                }
        }
    }

    /**
     * Takes a numeric country id and, unlike the year-based loads, reports Success as Loaded.
     */
    fun loadCountryHolidays(country: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableCountry.emit(Loading)
            publicHolidaysRepository.getCountryPublicHolidays(country)
                .catch {
                    mutableCountry.emit(
                        Error(message = it.localizedMessage ?: "")
                    )
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Resource.Success -> {
                                // Loaded carries the repository data unchanged.
                                mutableCountry.emit(Loaded(result = result.data))
                            }
                            is Resource.Error -> {
                                mutableCountry.emit(
                                    Error(
                                        message = result.exception.localizedMessage ?: ""
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                mutableCountry.emit(Loading)
                            }
                            Resource.Null -> {
                                mutableCountry.emit(Error(message = ""))
                            }
                        }
                    }
                }
        }
    }

    // The resolvers fall back to the locally stored company settings.
    fun resolveCompanyId(userSettings: UserSettingsResponse?): Int? =
        userSettings?.companyId ?: localCompanyRepository.getCompanySettings()?.companyId

    /**
     * The fallback works field by field. If userSettings is present with companyId 5 but a null
     * publicHolidayCountryId, this returns the local country id while resolveCompanyId returns 5,
     * so the two values can come from different sources. The result is null only when both sources
     * lack the value.
     */
    fun resolveCountryId(userSettings: UserSettingsResponse?): Int? =
        userSettings?.publicHolidayCountryId
            ?: localCompanyRepository.getCompanySettings()?.publicHolidayCountryId

    /**
     * Uses the same per-field fallback, so the name can come from the local settings even when the
     * id came from userSettings.
     */
    fun resolveCountryName(userSettings: UserSettingsResponse?): String? =
        userSettings?.publicHolidayCountryName
            ?: localCompanyRepository.getCompanySettings()?.publicHolidayCountryName

    /**
     * This uses the same Loading/Error/Loaded mapping as loadCountryHolidays, so observers
     * cannot tell the two sources apart by state type alone.
     */
    fun loadUserCountry(companyId: Int, userUid: String) {
        // companyId and userUid are passed to getUserCountry unchanged, and the state starts at
        // Loading as in the other loads.
        viewModelScope.launch(Dispatchers.IO) {
            mutableCountry.emit(Loading)
            publicHolidaysRepository.getUserCountry(companyId, userUid)
                .catch {
                    mutableCountry.emit(
                        Error(message = it.localizedMessage ?: "")
                    )
                }
                .collect { result ->
                    withContext(Dispatchers.Main) {
                        when (result) {
                            is Resource.Success -> {
                                // Loaded carries the repository data unchanged.
                                mutableCountry.emit(Loaded(result = result.data))
                            }
                            is Resource.Error -> {
                                mutableCountry.emit(
                                    Error(
                                        message = result.exception.localizedMessage ?: ""
                                    )
                                )
                            }
                            is Resource.Loading -> {
                                mutableCountry.emit(Loading)
                            }
                            Resource.Null -> {
                                // Null yields an Error with an empty message, so observers still
                                // leave Loading.
                                mutableCountry.emit(Error(message = ""))
                            }
                        }
                    }
                }
        }
    }
}
