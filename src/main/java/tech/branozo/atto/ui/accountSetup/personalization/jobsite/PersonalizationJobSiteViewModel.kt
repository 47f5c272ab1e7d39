/*
 * Loads the company settings and the favorite job-site locations, searches and reverse-geocodes
 * places, and creates, renames or deletes regions through the remote API. Network and repository
 * work runs on the IO dispatcher, and every LiveData value is set back on the main dispatcher. The
 * cached favoriteLocations list is filled only by the two load methods and is read by createRegion
 * and updateRegion for their duplicate checks, so those checks only see what the last successful
 * load returned. ConnectException and SocketTimeoutException post ConnectivityEvent(false), while
 * any other IOException ends the call with nothing posted.
 */
package tech.branozo.atto.ui.accountSetup.personalization.jobsite

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.common.resource.BaseViewModel
import app.common.resource.UiMessage
import app.di.AttoApiProvider
import events.ConnectivityEvent
import events.SnackbarEvent
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.config.LocalizedLabels
import logging.Logger
import app.dao.CompanyRepository
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion

/**
 * The repository is used only for company settings: it is read in loadCompanyAndLocations and
 * written in saveCompanySettings.
 */
class PersonalizationJobSiteViewModel(private val localCompanyRepository: CompanyRepository) : BaseViewModel() {
    /**
     * One stream carries two kinds of result, search results and geocoded names, so observers must
     * check the LocationResult2 subtype to tell them apart.
     */
    private val statusLiveData = MutableLiveData<LocationResult2>()
    /**
     * The first value is the settings as the repository returned them and may be null. The second
     * is the server list, or an empty list when the request is unsuccessful.
     */
    private val companyLocationsLiveData = MutableLiveData<Pair<CompanySettingsTable?, List<FavoriteLocation>>>()
    private val favoritesLiveData = MutableLiveData<List<FavoriteLocation>>()
    /**
     * Starts empty, so a duplicate check that runs before any successful load lets every name and
     * point pass. It is replaced only when a response is successful.
     */
    private var favoriteLocations: List<FavoriteLocation> = ArrayList()

    /**
     * Holds the latest search coroutine so that a new keyword can cancel the previous request, and
     * only the newest search can publish results.
     */
    private var searchJob: Job? = null

    /**
     * Each call starts a new fetch. The returned LiveData gets a value only when that request
     * succeeds.
     */
    fun observeFavoriteLocations(): LiveData<List<FavoriteLocation>> {
        loadFavoriteLocations()

        return favoritesLiveData
    }

    /**
     * Returns the mutable type, so callers can also set values on this stream directly.
     */
    fun observeCompanyLocations(): MutableLiveData<Pair<CompanySettingsTable?, List<FavoriteLocation>>> = companyLocationsLiveData

    fun observeStatus(): LiveData<LocationResult2> = statusLiveData

    /**
     * uiMessage is shared by the loads, region changes, settings save and geocoding. An observer
     * cannot tell which call produced a plain Error.
     */
    fun observeResult(): LiveData<UiMessage> = uiMessage

    /**
     * The settings are published even when the location request fails, paired with an empty list,
     * so the screen still gets its settings.
     */
    fun loadCompanyAndLocations() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val settings = localCompanyRepository.getCompanySettings()
                    val response = AttoApiProvider.attoApi.getFavoriteLocationsSuspend()
                    // LiveData.value may only be set on the main thread, which is why the code
                    // switches back to Main before publishing.
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            val locations = response.body()!!
                            favoriteLocations = locations
                            companyLocationsLiveData.value = Pair(settings, locations)
                        } else {
                            val locations = ArrayList<FavoriteLocation>()
                            companyLocationsLiveData.value = Pair(settings, locations)
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    /**
     * Unlike loadCompanyAndLocations, an unsuccessful response here posts UiMessage.Error instead
     * of publishing an empty list.
     */
    fun loadFavoriteLocations() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.getFavoriteLocationsSuspend()
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            favoriteLocations = response.body()!!
                            favoritesLiveData.value = response.body()!!
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    fun searchLocations(keyword: String) {
        // The cancel runs before the empty check, so clearing the keyword still stops a pending
        // search. Results already in statusLiveData stay there.
        searchJob?.cancel()

        if (keyword.isEmpty()) {
            return
        }

        // This runs on viewModelScope's main dispatcher with no IO switch, so statusLiveData can
        // be set directly. Cancellation is not an IOException, so a cancelled search exits without
        // reaching these catches.
        searchJob = viewModelScope.launch {
            try {
                val response2 = AttoApiProvider.attoApi.searchLocationSuspend(keyword)

                if (response2.isSuccessful && response2.body() != null) {
                    statusLiveData.value = LocationResult2.SearchResult(response2.body()!!)
                } else {
                    // A failed search only logs. Observers receive no status and no message.
                    Logger.error("error")
                }
            } catch (e: ConnectException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
                return@launch
            } catch (e: SocketTimeoutException) {
                App.instance.eventBus.post(ConnectivityEvent(false))
                return@launch
            } catch (e: IOException) {
                return@launch
            }
        }
    }

    fun createRegion(userRegion: UserRegion) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // location is expected as "lat,lng". For example, "52.1,4.3" splits into 52.1
                    // and 4.3, which are compared by exact double equality against the first point
                    // of each cached location. The name is trimmed on the input side only.
                    val latLng = userRegion.location.split(",")

                    // A region may not reuse the name or the first point of an existing favorite location
                    if (favoriteLocations.any { it.name == userRegion.name.trim() || it.location?.firstOrNull()?.let { p -> p.lat == latLng[0].toDouble() && p.lng == latLng[1].toDouble() } == true }) {
                        // Posting the snackbar on Main and then returning skips the API call
                        // entirely, so no uiMessage is set for a duplicate.
                        withContext(Dispatchers.Main) {
                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.translate("name_has_already_been_used"),
                                    LocalizedLabels.translate("please_try_again")
                                )
                            )
                        }
                        return@withContext
                    }

                    // The cache is not updated after creation, so later duplicate checks see this
                    // region only after one of the load methods runs again.
                    val response = AttoApiProvider.attoApi.createRegionSuspend(userRegion)
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            uiMessage.value = UiMessage.Success(response.body()!!.message)
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    /**
     * Only the name is checked, and the region being edited is excluded by id. For example, region
     * 5 named "Depot" can keep the name "Depot", but it cannot take the name of region 7.
     */
    fun updateRegion(regionId: Int, userRegion: UserRegion) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Another favorite location (not the one being edited) already uses this name
                    if (favoriteLocations.any { it.id != regionId && it.name == userRegion.name.trim() }) {
                        // This snackbar is posted from the IO thread, whereas createRegion
                        // switches to Main before posting the same event.
                        App.instance.eventBus.post(
                            SnackbarEvent(
                                false,
                                LocalizedLabels.translate("name_has_already_been_used"),
                                LocalizedLabels.translate("please_try_again")
                            )
                        )
                        return@withContext
                    }

                    val response = AttoApiProvider.attoApi.updateRegionSuspend(regionId, userRegion)
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            uiMessage.value = UiMessage.Success(response.body()!!.message)
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    /**
     * There is no local check before the request. A failed response posts both UiMessage.Error and
     * an unexpected-error snackbar.
     */
    fun deleteRegion(regionId: Int) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.deleteRegionSuspend(regionId)
                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            uiMessage.value = UiMessage.Success(response.body()!!.message)
                        } else {
                            uiMessage.value = UiMessage.Error()

                            App.instance.eventBus.post(
                                SnackbarEvent(
                                    false,
                                    LocalizedLabels.translate("an_unexpected_error_occurred"),
                                    LocalizedLabels.translate("please_try_again")
                                )
                            )
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    /**
     * There is no try block here. Once the repository update returns, Success is always posted,
     * and it carries no message.
     */
    fun saveCompanySettings(companySettings: CompanySettingsTable) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                localCompanyRepository.updateCompanySettings(companySettings)

                withContext(Dispatchers.Main) {
                    uiMessage.value = UiMessage.Success()
                }
            }
        }
    }

    /**
     * The coordinates become the query string "lat,lng". For example, 52.1 and 4.3 become
     * "52.1,4.3". isNew and fromInit are not used in the request and are only passed through to
     * GeocodeName for the observer.
     */
    fun geocodeLocation(lat: Double, lng: Double, isNew: Boolean, fromInit: Boolean) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    val response = AttoApiProvider.attoApi.getGeocodeSuspend("$lat,$lng")

                    withContext(Dispatchers.Main) {
                        if (response.isSuccessful && response.body() != null) {
                            statusLiveData.value = LocationResult2.GeocodeName(response.body()!!.address, isNew, fromInit)
                        } else {
                            uiMessage.value = UiMessage.Error()
                        }
                    }
                } catch (e: ConnectException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.post(ConnectivityEvent(false))
                    return@withContext
                } catch (e: IOException) {
                    return@withContext
                }
            }
        }
    }

    /**
     * Being sealed lets an observer's when expression cover SearchResult and GeocodeName
     * exhaustively.
     */
    sealed class LocationResult2 {
        data class SearchResult(val results: List<SearchLocationResponse>) : LocationResult2()
        data class GeocodeName(val name: String, val isNew: Boolean, val fromInit: Boolean) : LocationResult2()
    }
}
