/*
 * Backs the main screen with a few jobs that share a little state. loadChatInitialisation fetches
 * the company's init lists, replaces each local table with them, registers geofences for the job
 * sites and posts the stored user with the chat subscription flag, which the activity uses to sign
 * in to chat. subscribeToEvents relays the app event bus into screenEvents. requestLocation runs a
 * location request in which the callback, handleLocation, updateCount and lastSavedLocation
 * together decide when a fix is good enough. The remaining methods are single calls (account setup
 * check, user publishing, active timesheet id, rating reschedule and what's-new sync), and
 * onCleared releases the subscription and the location updates.
 */
package tech.branozo.atto.ui.main

import analytics.AnalyticsLogger
import android.Manifest
import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.utils.CacheManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.config.FeatureFlags
import app.config.LocationPermissions
import app.config.RoleNames
import app.timeclock.TimeClockHelper
import app.dao.MibeTraDao
import app.dao.CompanyDepartmentDao
import app.dao.RallaVelDao
import app.dao.CompanyRepository
import app.dao.FavoriteLocationDao
import app.dao.JobRepository
import app.dao.LastLocationDao
import app.dao.PayrollStore
import app.di.AttoApiProvider
import app.events.ConnectionStateEvent
import events.ConnectivityEvent
import events.LocationEvent
import events.NoneEvent
import events.SnackbarEvent
import app.extensions.subscribeObservableWithCallbacks
import geofence.GeoFenceRepository
import app.location.LocationTrackerListener
import app.location.LocationTracker
import logging.Logger
import app.models.ScreenEvent
import app.repository.TimeSheetRepository
import app.domain.usecase.GetMileageTrackerSettingsEntityUseCase
import app.domain.usecase.RefreshDataUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import tech.branozo.atto.application.App
import tech.branozo.atto.network.activatetrial.ActivateTrialPlanRepository
import tech.branozo.atto.network.init.Weekday
import teamchat.TeamCommunicationChecker

/**
 * localUserRepository is the store read for the signed-in user. It also holds the weekdays and
 * payroll schedulers written during list loading.
 */
class BottomNavigationViewModel(
    private val localCompanyRepository : CompanyRepository,
    private val localJobRepository: JobRepository,
    private val localRallaVelRepository: RallaVelDao,
    private val localCompanyDepartmentsRepository: CompanyDepartmentDao,
    private val localJobSitesRepository: FavoriteLocationDao,
    private val localMibeTraRepository: MibeTraDao,
    private val localUserRepository: PayrollStore,
    private val geoFenceRepository: GeoFenceRepository,
    private val fusedLocationApi: LocationTracker,
    private val syncMileageTrackerSettingsUseCase: RefreshDataUseCase,
    private val teamCommunicationUseCase: TeamCommunicationChecker,
    private var localTimeSheetRepository: TimeSheetRepository,
    private val getMileageTrackerSettingsEntityUseCase: GetMileageTrackerSettingsEntityUseCase,
    private val activateTrialPlanRepository: ActivateTrialPlanRepository
) : ViewModel() {
    /**
     * The event bus subscription made by subscribeToEvents, released in onCleared.
     */
    private var disposable: Disposable? = null
    /**
     * Starts true, so the connection counts as up until the first ConnectivityEvent or
     * ConnectionStateEvent overwrites it.
     */
    private var isConnected = true
    /**
     * The number of inaccurate fixes counted in the current location request. handleLocation sets
     * it back to 0.
     */
    private var updateCount: Int = 0
    /**
     * Once more than this many inaccurate fixes have come in, the request ends with the best one.
     */
    private val maxUpdateCount: Int = 20
    /**
     * The best inaccurate fix of the current request. It is read only after an isInitialized
     * check, because no fix may have arrived yet.
     */
    private lateinit var lastSavedLocation: Location

    private val screenEventsLiveData = MutableLiveData<ScreenEvent>()
    private val mutableContentState = MutableStateFlow<ContentState>(ContentState.NoneState)
    val contentState: StateFlow<ContentState> = mutableContentState

    /**
     * Values are set with value, not postValue, so onEvent, checkAccountSetup and publishUserData
     * must run on the main thread. onEvent does, through subscribeToEvents.
     */
    val screenEvents: LiveData<ScreenEvent>
        get() = screenEventsLiveData

    companion object
    
    /**
     * Events of any other type are ignored.
     */
    private fun onEvent(event: Any) {
        // Turns bus events into screen events for the activity's observers.
        when (event) {
            is ConnectivityEvent -> {
                // Both connectivity events write the same flag but map to different screen events:
                // NoInternetLayout here, NetworkState for a ConnectionStateEvent.
                isConnected = event.isConnected
                screenEventsLiveData.value = ScreenEvent.NoInternetLayout(isConnected)
            }
            is ConnectionStateEvent -> {
                isConnected = event.isConnected
                screenEventsLiveData.value = ScreenEvent.NetworkState(isConnected)
            }
            is SnackbarEvent -> {
                // The success flag picks the success or the error snackbar; the title, description
                // and duration are passed through.
                if (event.success) {
                    screenEventsLiveData.value = ScreenEvent.ShowSuccessSnackBar(event.title, event.description, event.duration)
                } else {
                    screenEventsLiveData.value = ScreenEvent.ShowErrorSnackBar(event.title, event.description, event.duration)
                }
            }
            is NoneEvent -> {
                // Idle replaces the last screen event, so an observer that attaches later does not
                // receive an earlier snackbar again.
                screenEventsLiveData.value = ScreenEvent.Idle
            }
        }
    }

    private fun hasTeamCommunication(): Boolean = teamCommunicationUseCase.hasTeamCommunication()

    private fun syncMileageTrackerSettings() {
        // Runs on IO in viewModelScope, so it is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            syncMileageTrackerSettingsUseCase.execute()
        }
    }

    fun checkAccountSetup() {
        // With no stored user there is no Crashlytics id, no analytics user and no setup screen.
        val users = localUserRepository.get()

        if (users != null) {
            FirebaseCrashlytics.getInstance().setUserId(users.id.toString())
            // The analytics user is set only when a role id is present; Crashlytics gets the id in
            // every case.
            users.roleId?.let { AnalyticsLogger.setUser(users.uid, it) }

            // The setup screen is shown if any single step is still unfinished.
            if (!users.accountSetupSteps.personalization ||
                !users.accountSetupSteps.getStarted ||
                !users.accountSetupSteps.overtime ||
                !users.accountSetupSteps.payrollSchedule ||
                !users.accountSetupSteps.invite ||
                !users.accountSetupSteps.workweekStart ||
                !users.accountSetupSteps.locationTracking) {
                // Example: six steps done with overtime not done still shows the setup screen,
                // carrying the whole steps object.
                screenEventsLiveData.value = ScreenEvent.ShowAccountSetup(users.accountSetupSteps)
            }
        }
    }

    fun publishUserData() {
        // Nothing is published when there is no stored user.
        localUserRepository.get()?.let { users ->
            screenEventsLiveData.value = ScreenEvent.LoadUser(users)
        }
    }

    /**
     * Returns a new LiveData and starts a new load on each call, so every caller gets its own
     * single value.
     */
    fun loadChatInitialisation() : LiveData<ChatInitialisationEntity> {
        val result = MutableLiveData<ChatInitialisationEntity>()

        // When offline, nothing is launched and the returned LiveData never emits.
        if (App.isNetworkAvailable()) {
            // Launched on viewModelScope's main dispatcher, then moved to IO for the network call
            // and the store writes. Clearing the view model cancels it.
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    try {
                        val response = AttoApiProvider.getAttoApi().initLists()

                        // If the response is unsuccessful or has no body, nothing is posted and no
                        // error is reported.
                        if (response.isSuccessful) {
                            response.body()?.let {
                                // The help center, privacy policy and terms links are kept in
                                // FeatureFlags for the rest of the app.
                                FeatureFlags.helpCenterUrl = it.links.helpCenter
                                FeatureFlags.privacyPolicyUrl = it.links.privacyPolicy
                                FeatureFlags.termsOfServiceUrl = it.links.termsOfService

                                // Each local table is cleared before the server list is inserted,
                                // so the stored data mirrors the latest response instead of
                                // merging with it.
                                localUserRepository.deleteAllWeekdays()

                                val weekdayList: MutableList<Weekday> = ArrayList()

                                it.weekdays.forEach { weekday ->
                                    weekdayList.add(
                                        Weekday(
                                            id = weekday.id,
                                            name = weekday.name
                                        )
                                    )
                                }

                                // The helper receives fresh Weekday objects holding only id and
                                // name, built from the response list.
                                TimeClockHelper.setWeekdays(weekdayList)

                                // The store keeps the response's own weekday objects, while the
                                // helper above received copies.
                                localUserRepository.insertWeekdays(it.weekdays)

                                localUserRepository.deleteAllPayrollSchedulers()

                                localUserRepository.insertPayrollSchedulers(it.payrollSchedulers)

                                // The payroll schedulers are stored first, then the same list is
                                // handed to TimeClockHelper.
                                TimeClockHelper.setPayrollSchedulers(it.payrollSchedulers)

                                // These writes are not atomic. If a caught exception stops this
                                // block part-way, the tables above are already replaced, the rest
                                // keep their old rows, and nothing is posted.
                                localJobRepository.deleteAllCompanyJobs()
                                localJobRepository.insertCompanyJobs(it.companyJobs)

                                // Company PTOs go to the RallaVel store, and the break codes below
                                // go to the MibeTra store.
                                localRallaVelRepository.deleteAll()
                                localRallaVelRepository.insertAll(it.companyPTOs)    

                                localCompanyDepartmentsRepository.deleteAll()
                                localCompanyDepartmentsRepository.insertAll(it.companyDepartments)

                                localMibeTraRepository.deleteAll()
                                localMibeTraRepository.insertAll(it.breakCodes)

                                localCompanyRepository.deleteAllCurrencies()
                                localCompanyRepository.insertCurrencies(it.currencies)
                                
                                // An empty job site list removes all geofences but leaves the
                                // stored job sites in place. A non-empty list replaces the stored
                                // sites and registers fences for them.
                                if (it.jobSites.isEmpty()) {
                                    geoFenceRepository.removeAllGeofences()
                                } else {
                                    localJobSitesRepository.deleteAll()
                                    localJobSitesRepository.insertAll(it.jobSites.toMutableList())
                                    // The fences are added from the response list, the same list
                                    // that was just stored.
                                    geoFenceRepository.addGeofences(it.jobSites)
                                }

                                // The user is read back from the store after the writes, not taken
                                // from the response.
                                val users = localUserRepository.get()

                                val chatInitialisationEntity = ChatInitialisationEntity(
                                    userData = users,
                                    hasChatSubscription = hasTeamCommunication()
                                )

                                // A null user also passes this check, so mileage settings are
                                // synced unless the role id is exactly 3.
                                if (users?.roleId != RoleNames.EMPLOYEE.level) {
                                    // Started in its own coroutine on IO, so the value below is
                                    // posted without waiting for it.
                                    syncMileageTrackerSettings()
                                }

                                // postValue is needed because this runs on the IO dispatcher, not
                                // the main thread.
                                result.postValue(chatInitialisationEntity)
                            }
                        }
                    } catch (e: ConnectException) {
                        // Connection failures and timeouts are reported as lost connectivity. The
                        // other errors below are only logged. In every case, result is never
                        // posted.
                        App.instance.eventBus.publish(ConnectivityEvent(false))
                    } catch (e: SocketTimeoutException) {
                        App.instance.eventBus.publish(ConnectivityEvent(false))
                    } catch (e: UnknownHostException) {
                        Logger.e(e, "MainViewModel")
                    } catch (e: IOException) {
                        // ConnectException, SocketTimeoutException and UnknownHostException are
                        // all IOExceptions, so their catches must stay above this one or they
                        // would only be logged here.
                        Logger.e(e, "MainViewModel")
                    } catch (e: IllegalStateException) {
                        Logger.e(e, "MainViewModel")
                    }
                }
            }
        }

        // Returned at once. The value, if any, arrives later through postValue.
        return result
    }

    /**
     * Emits exactly one value. The id is emitted only when mileage tracking is on, either in the
     * user settings or in the company settings, and a timesheet is active.
     */
    suspend fun observeActiveTimeSheetId(): Flow<String?> = flow {
        // The flow body runs only when the flow is collected, on IO because of flowOn, and it
        // reads fresh values on every collection.
        val companySettings = localCompanyRepository.getCompanySettings()

        // A null company settings entry counts as mileage tracking disabled at company level.
        val isMileageTrackerEnabled = getMileageTrackerSettingsEntityUseCase.execute().automaticMileageTracking ||
            companySettings?.isMileageTrackingEnabled ?: false

        val isActiveTimeSheet = localTimeSheetRepository.hasActiveTimeSheet()

        val timeSheetId = localTimeSheetRepository.getActiveTimeSheet()?.localId

        // Example: tracking on in the user settings, a timesheet active and its localId present
        // emit that id. If hasActiveTimeSheet is true but getActiveTimeSheet returns null, null is
        // emitted.
        if (isMileageTrackerEnabled && isActiveTimeSheet && timeSheetId != null) {
            emit(timeSheetId)
        } else {
            emit(null)
        }
    }.flowOn(Dispatchers.IO)

    fun subscribeToEvents() {
        // Each call stores a new subscription in disposable. Events are received on IO and handled
        // on the main thread, where onEvent can set LiveData values.
        disposable = App.instance.eventBus.listen()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    onEvent(it)
                }
    }

    fun rescheduleRating() {
        // Nothing here keeps this subscription, so onCleared does not stop it.
        AttoApiProvider.getAttoApi().ratingReschedule()
                .subscribeObservableWithCallbacks({
                    // The rating prompt is turned off only after the server accepts the
                    // reschedule. On failure it is left as it was.
                    FeatureFlags.isShowRating = false
                }, {
                    Logger.e(it, "MainViewModel")
                })
    }

    /**
     * Ends the current request with this fix. The requestLocation callback calls it for a fix
     * within 20 m or as the fallback, and it is public so a caller can end a request with its own
     * fix.
     */
    fun handleLocation(location: Location) {
        // Resets the counter so the next requestLocation starts counting inaccurate fixes from
        // zero.
        updateCount = 0
        fusedLocationApi.stopUpdates()
        // Stores the fix in the same slot that requestLocation reads and clears, so the next
        // request can cache it again.
        LastLocationDao.saveLocation(location, 0)
        // LocationEvent listeners receive the final fix.
        App.instance.eventBus.publish(LocationEvent(location))
    }

    /**
     * Starts a location request. The last stored fix goes to the cache and its slot is cleared.
     * Then, when tracking is on and permitted, every fix is saved and published until one ends the
     * request through handleLocation.
     */
    fun requestLocation() {
        // The previous fix is copied to the cache before its slot is deleted, so a last known
        // location stays available while a new one is awaited.
        val previousLocation = LastLocationDao.getByType(0)

        previousLocation?.let {
            CacheManager.instance
                    .cache
                    .put("lastCachedLocation", previousLocation)
        }

        // Cleared even when no updates will start, so after a disabled or unpermitted request,
        // slot 0 stays empty.
        LastLocationDao.deleteByType(0)

        val hasPermission = LocationPermissions.hasPermissions(App.instance.applicationContext, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

        // With tracking mode 0 or without fine/coarse permission, no callback is set and no
        // updates start. The old stored location has already been deleted at this point.
        if (FeatureFlags.locationTracking != 0 && hasPermission) {
            fusedLocationApi.setCallback(object : LocationTrackerListener {
                override fun onLocation(location: Location) {
                    // Every fix, accurate or not, is saved and published straight away, so
                    // listeners get early rough positions before the final one.
                    LastLocationDao.saveLocation(location, 0)
                    App.instance.eventBus.publish(LocationEvent(location))

                    // Location accuracy is a radius in meters, so a fix within 20 m counts as good
                    // enough. It ends the request at once and stops further updates.
                    if (location.accuracy <= 20) {
                        // Example: an accuracy of 15 ends the request here, while an accuracy of
                        // 35 goes on to the best-fix tracking below.
                        handleLocation(location)
                    } else {
                        // A smaller accuracy value is a tighter fix, so this keeps the most
                        // precise location received during the current request.
                        if (updateCount > 0 && this@BottomNavigationViewModel::lastSavedLocation.isInitialized) {
                            // Example: with 50 m as the best so far, a new 30 m fix becomes the
                            // best.
                            if (location.accuracy < lastSavedLocation.accuracy) {
                                lastSavedLocation = location
                            }
                        } else {
                            // The first inaccurate fix of a request always takes the slot, even if
                            // an earlier request left a better one.
                            lastSavedLocation = location
                        }

                        // The counter starts at 0 and only goes up after this check. So on the
                        // 22nd inaccurate fix in a row, updateCount is 21 and the best fix seen so
                        // far is used instead.
                        if (updateCount > maxUpdateCount) {
                            // Falls back to the most accurate location received so far
                            handleLocation(lastSavedLocation)
                        } else {
                            updateCount++
                        }
                    }
                }
            })

            // The callback is set before updates start, so the first fix already has a handler.
            fusedLocationApi.startUpdates()
        }
    }

    /**
     * Called when the user activates the what's-new announcement. Only thrown exceptions are
     * handled; the call's returned value is not checked.
     */
    fun syncWhatsNew() {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // Failures here are handled the same way as in loadChatInitialisation:
                    // connectivity loss is published, and other errors are only logged.
                    AttoApiProvider.getAttoApi().updateWhatsNew()
                } catch (e: ConnectException) {
                    App.instance.eventBus.publish(ConnectivityEvent(false))
                } catch (e: SocketTimeoutException) {
                    App.instance.eventBus.publish(ConnectivityEvent(false))
                } catch (e: UnknownHostException) {
                    Logger.e(e, "MainViewModel")
                } catch (e: IOException) {
                    Logger.e(e, "MainViewModel")
                } catch (e: IllegalStateException) {
                    Logger.e(e, "MainViewModel")
                }
            }
        }
    }

    /**
     * Stops the event subscription and location updates so the callbacks, which hold this
     * ViewModel, do not outlive it.
     */
    override fun onCleared() {
        super.onCleared()

        disposable?.dispose()
        fusedLocationApi.stopUpdates()
    }
}
