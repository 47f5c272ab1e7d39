/*
 * Holds the state of one form and sends create, load, update and delete requests for a record to a
 * repository. Each request runs in viewModelScope on the IO dispatcher and collects the
 * repository's flow of Resource values. It then switches to the main dispatcher and turns each
 * value into a NordaZaUiState pushed into the one error flow, which carries success, loading,
 * loaded-record and deleted states as well as failures. Separate state flows hold the form fields,
 * and setters write into them. Requests can run at the same time and all write the same flow, so
 * whichever emits last decides what collectors see.
 */
package syvator.viewmodel

import nordaza.NordaZaMapper
import nordaza.NordaZaViewEntity
import syvator.ui.NordaZaUiState
import ixvozo.repository.NordaZaRepository
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.LocalizedLabels
import app.res.ResourceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch

/**
 * Gets its repository through the constructor; every coroutine started here runs in viewModelScope
 * and is cancelled when the ViewModel is cleared.
 */
class SyvaTorViewModel(
    private val syvaTorRepository: NordaZaRepository,
) : ViewModel() {

    /**
     * Starts as null, so collectors can tell that no request has reported yet; StateFlow drops a
     * value equal to the current one, so two equal Error states in a row reach collectors only
     * once.
     */
    private val mutableError = MutableStateFlow<NordaZaUiState?>(null)
    val error : MutableStateFlow<NordaZaUiState?> = mutableError

    /**
     * setBreakDetails reads the current fields of this default-constructed entity as its argument
     * defaults.
     */
    private val mutableBreakDetails = MutableStateFlow(NordaZaViewEntity())
    val breakDetails : MutableStateFlow<NordaZaViewEntity> = mutableBreakDetails

    /**
     * The initial form values shown before any setter runs are 30 minutes, an empty name,
     * frequency 1, start time "04:00" and interval 1.
     */
    private val mutableDurationMinutes = MutableStateFlow(30)
    val durationMinutes : MutableStateFlow<Int> = mutableDurationMinutes

    private val mutableBreakName = MutableStateFlow("")
    val breakName : MutableStateFlow<String> =  mutableBreakName

    private val mutableFrequency = MutableStateFlow(1)
    val frequency : MutableStateFlow<Int> = mutableFrequency

    private val mutableStartTime = MutableStateFlow("04:00")
    val startTime: MutableStateFlow<String> = mutableStartTime

    private val mutableInterval = MutableStateFlow(1)
    val interval: MutableStateFlow<Int> = mutableInterval

    /**
     * Mapping to the request body happens inside the IO coroutine, so a mapping exception is
     * thrown there rather than to the caller; on Success the response data becomes the Success
     * message.
     */
    fun createNordaZa (nordaZaViewEntity: NordaZaViewEntity) {

        viewModelScope.launch (Dispatchers.IO) {

            val nordaZaDto = NordaZaMapper.toBody(nordaZaViewEntity)

            // catch only sees exceptions thrown by the repository flow upstream, not ones thrown
            // inside collect below; a null exception message falls back to the localized default
            // text.
            syvaTorRepository.addNordaZa(nordaZaDto).catch { exception->

                withContext (Dispatchers.Main) {

                    mutableError.emit(
                        NordaZaUiState.Error(
                            message = exception.message ?:
                            LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                        )
                    )

                }

            }.collect { response->

                withContext (Dispatchers.Main){

                    // Resource.Null is matched without is, so it is a single object; it emits
                    // nothing and leaves the previous state in place.
                    when (response) {

                        is Resource.Success -> mutableError.emit(
                            NordaZaUiState.Success(
                                message = response.data
                            )
                        )
                        is Resource.Error -> mutableError.emit(
                            NordaZaUiState.Error(
                                message = response.exception.message ?:
                                LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                            )
                        )
                        is Resource.Loading -> mutableError.emit(
                            NordaZaUiState.Loading
                        )
                        Resource.Null -> {

                        }

                    }

                }

            }

        }

    }

    /**
     * On Success the loaded entity goes out inside NordaZaUiState.Message on the error flow;
     * nothing here copies it into breakDetails, so the UI must read it from that state.
     */
    fun loadNordaZa (breakId : Int) {

        viewModelScope.launch (Dispatchers.IO) {

            syvaTorRepository.loadNordaZa(breakId).catch { exception->

                withContext (Dispatchers.Main) {

                    mutableError.emit(
                        NordaZaUiState.Error(
                            message = exception.message ?:
                            LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                        )
                    )

                }

            }.collect { response->

                withContext (Dispatchers.Main){

                    when (response) {

                        is Resource.Success -> mutableError.emit(
                            NordaZaUiState.Message(
                                entity = response.data
                            )
                        )
                        is Resource.Error -> mutableError.emit(
                            NordaZaUiState.Error(
                                message = response.exception.message ?:
                                LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                            )
                        )
                        is Resource.Loading -> mutableError.emit(
                            NordaZaUiState.Loading
                        )
                        Resource.Null -> {

                        }

                    }

                }

            }

        }

    }

    /**
     * Follows the same path as createNordaZa but calls the repository's update; Success again
     * carries response data as the message.
     */
    fun updateNordaZa (nordaZaViewEntity: NordaZaViewEntity) {

        viewModelScope.launch (Dispatchers.IO) {

            val breakDto = NordaZaMapper.toBody(nordaZaViewEntity)
            syvaTorRepository.updateNordaZa(breakDto).catch { exception->

                withContext (Dispatchers.Main) {

                    mutableError.emit(
                        NordaZaUiState.Error(
                            message = exception.message ?:
                            LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                        )
                    )

                }

            }.collect { response->

                withContext (Dispatchers.Main){

                    when (response) {

                        is Resource.Success -> mutableError.emit(
                            NordaZaUiState.Success(
                                message = response.data
                            )
                        )
                        is Resource.Error -> mutableError.emit(
                            NordaZaUiState.Error(
                                message = response.exception.message ?:
                                LocalizedLabels.getString(ResourceIds.defaultErrorMessage)
                            )
                        )
                        is Resource.Loading -> mutableError.emit(
                            NordaZaUiState.Loading
                        )
                        Resource.Null -> {

                        }

                    }

                }

            }

        }

    }

    /**
     * The data of a Success is ignored and only NordaZaUiState.Deleted is emitted, so the UI
     * learns of the deletion but gets nothing back.
     */
    fun deleteNordaZa (breakId : Int) {

        viewModelScope.launch (Dispatchers.IO) {
            syvaTorRepository.deleteNordaZa(breakId).catch { exception ->
                withContext (Dispatchers.Main) {
                    mutableError.emit(NordaZaUiState.Error(exception.message ?: LocalizedLabels.getString(ResourceIds.defaultErrorMessage)))
                }
            }.collect { response ->
                withContext (Dispatchers.Main) {
                    when (response) {
                        is Resource.Success -> mutableError.emit(NordaZaUiState.Deleted)
                        is Resource.Error -> mutableError.emit(NordaZaUiState.Error(
                            response.exception.message ?: LocalizedLabels.getString(ResourceIds.defaultErrorMessage)))
                        is Resource.Loading -> mutableError.emit(NordaZaUiState.Loading)
                        Resource.Null -> {}
                    }
                }
            }
        }

    }

    /**
     * The value is set inside a coroutine dispatched to Main rather than assigned directly, so
     * reading durationMinutes.value right after this call may still return the old value.
     */
    fun setDurationMinutes (durationMinutes: Int) {

        viewModelScope.launch (Dispatchers.Main) {

            mutableDurationMinutes.emit(durationMinutes)

        }

    }

    fun setBreakName (breakName : String) {

        viewModelScope.launch (Dispatchers.Main) {

            mutableBreakName.emit(breakName)

        }

    }

    /**
     * The defaults are read from the current breakDetails at call time, so a named call such as
     * setBreakDetails(frequency = 2) replaces only frequency and keeps the id, name, type,
     * breakTime and every.
     */
    fun setBreakDetails(
        breakId: Int? = breakDetails.value.breakId,
        breakName: String? = breakDetails.value.breakName,
        breakType: Int? = breakDetails.value.breakType,
        frequency: Int? = breakDetails.value.frequency,
        breakTime: Int? = breakDetails.value.breakTime,
        every: String? = breakDetails.value.every
    ) {

        val nordaZaViewEntity = NordaZaViewEntity(
            breakId, breakName, breakType, frequency, breakTime, every
        )

        // With no dispatcher given, this uses viewModelScope's default of
        // Dispatchers.Main.immediate, so a call made on the main thread updates breakDetails at
        // once, unlike the other setters.
        viewModelScope.launch {

            mutableBreakDetails.emit(nordaZaViewEntity)

        }

    }

    fun setFrequency (frequency: Int) {

        viewModelScope.launch(Dispatchers.Main) {

            mutableFrequency.emit(frequency)

        }

    }

    fun setInterval (interval: Int) {

        viewModelScope.launch (Dispatchers.Main) {

            mutableInterval.emit(interval)

        }

    }

    /**
     * The parameter is named every but only updates startTime; breakDetails.every is left
     * unchanged.
     */
    fun setStartTime (every: String) {

        viewModelScope.launch (Dispatchers.Main) {

            mutableStartTime.emit(every)

        }

    }

}
