/*
 * Loads team activities from the API, caches them and shows them with their markers on a map view.
 * refreshActivities clears pending requests, shows progress and asks for activities. On success,
 * onActivitiesLoaded caches the response under "activity", wraps its list with a leading INDICATOR
 * entry and a trailing ADD_MEMBER entry, and shows the markers and the list. If no marker has
 * coordinates, it centres the map from a stored last location. onRestore replays the cached
 * response without the network. Connectivity events start a refresh, selecting a marker may fetch
 * a geocoded address, and onDestroy disposes the subscriptions and cancels the coroutine job.
 */
package activities

import app.di.AttoApiProvider
import app.extensions.enqueueWithCallbacks
import app.extensions.subscribeObservableWithCallbacks
import app.map.MemberMapView
import app.repository.CompanyDepartmentStore
import app.repository.CompanyRepository
import app.repository.UserRepository
import app.dao.LastLocationDao
import app.utils.CacheManager
import logging.Logger
import mainthread.MainThreadScheduler
import schedulers.SchedulerProvider
import mvp.base.BasePresenter
import events.ConnectivityEvent
import app.events.FeedbackView
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.application.App
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.network.activity.Activities
import tech.branozo.atto.network.activity.ActivityResponse
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import app.map2.AttoMarker
import org.osmdroid.util.GeoPoint
import kotlin.coroutines.CoroutineContext

class ActivityPresenter(
        view: MemberMapView,
        private val localCompanyDepartmentsRepository: CompanyDepartmentStore,
        private val localCompanyRepository: CompanyRepository,
        private val localUserRepository: UserRepository
) : BasePresenter<MemberMapView>(view), ActivityContract, CoroutineScope {
    /**
     * Event-bus subscription set by subscribeEvents and disposed in onDestroy.
     */
    private var subscription: Disposable? = null

    private val job = Job()
    /**
     * Coroutines launched here run on the IO dispatcher by default, and all of them are cancelled
     * together through job in onDestroy.
     */
    override val coroutineContext: CoroutineContext = job + Dispatchers.IO

    /**
     * Holds the activity request and every geocode lookup, so clearing it in refreshActivities
     * also drops any geocode request still in flight.
     */
    private val disposables = CompositeDisposable()

    private fun onGeocodeError(it: Throwable) {
        Logger.logErrorMessage("getGeocode: $it")
    }

    private fun getCachedActivityResponse(): ActivityResponse? {
        // Yields null when nothing has been cached yet, and onRestore then shows nothing.
        return CacheManager.instance.cache["activity"] as ActivityResponse?
    }

    override fun onDepartmentsRequested() {
        view.showDepartments(localCompanyDepartmentsRepository.getDepartments())
    }

    private fun onActivitiesLoaded(data: ActivityResponse) {

        view.hideProgress()
        // Stores the response so that onRestore can show it again without a network call.
        CacheManager.instance.cache.put("activity", data)
        // Sentinel entries placed before and after the loaded activities
        val itemList = ArrayList<Activities>()
        // Because both entries are always added, the list holds at least two items even when the
        // server returns no activities, with the INDICATOR entry at index 0.
        itemList.add(
                Activities(
                        -1, "",
                        "", "", null,
                        -1, null,
                        true, Activities.INDICATOR
                )
        )
        itemList.addAll(data.activities)
        itemList.add(
                Activities(
                        -1, "",
                        "", "", null,
                        -1, null,
                        false, Activities.ADD_MEMBER
                )
        )
        // Replaces the response's list so that showActivities below receives the wrapped list.
        data.activities = itemList
        view.showMarkers(data.markers)
        // all returns true for an empty list, so a response with no markers also centres the map
        // from the last location. For example, markers [(1.0, null)] give true.
        val noMarkerHasLocation = data.markers.all {
            it.latitude == null || it.longitude == null
        }
        if (noMarkerHasLocation) {
            loadLastLocation()
        }
        view.showActivities(data)
    }

    private fun onActivitiesError(it: Throwable) {
        view.hideProgress()
        Logger.logErrorMessage("refreshActivities: $it")
    }

    private fun loadLastLocation() {
        // Runs on IO through this presenter's coroutineContext, so the cache and database reads
        // stay off the main thread.
        launch {
            val lastLocation = CacheManager.instance.cache["lastCachedLocation"] as LastLocation?
            val lastDatabaseLocation = LastLocationDao.getByType(0)
            // The view is only touched back on the main thread.
            withContext(Dispatchers.Main) {
                // Stored location first, then the cached one, else the default position
                when {
                    lastDatabaseLocation != null -> view.centerOn(
                            GeoPoint(
                                    lastDatabaseLocation.latitude,
                                    lastDatabaseLocation.longitude
                            )
                    )
                    lastLocation != null -> view.centerOn(
                            GeoPoint(
                                    lastLocation.latitude,
                                    lastLocation.longitude
                            )
                    )
                    else -> view.centerOnDefault()
                }
            }
        }
    }

    override fun onMarkerSelected(
            index: Int,
            uid: String,
            attoMarker: AttoMarker,
            isDraggable: Boolean
    ) {
        // Marker info is shown at once; an address is fetched only when it is missing and the
        // member has location permission enabled.
        view.showMarkerInfo(index, uid, attoMarker, isDraggable)
        if (attoMarker.getMarkerData().address == null &&
                attoMarker.getMarkerData().enabledLocationPermission) {
            disposables.add(subscribeObservableWithCallbacks(
                    AttoApiProvider.attoApi.getGeocode(
                            "${attoMarker.getMarkerData().latitude}, ${attoMarker.getMarkerData().longitude}",
                            index
                    ),
                    success = {
                        onGeocodeSuccess(it)
                    },
                    error = {
                        onGeocodeError(it)
                    }
            ))
        }
    }

    private fun onGeocodeSuccess(data: GeocodeResponse) {
        // The address goes to the view as is; the response's index is not used here.
        view.showAddress(data.address)
    }

    override fun onRestore() {
        val response: ActivityResponse? = getCachedActivityResponse()
        if (response != null) {
            view.apply {
                showActivities(response)
                showMarkers(response.markers)
                // Unlike onActivitiesLoaded, this centres the map from the last location even when
                // markers do have coordinates.
                loadLastLocation()
            }
        }
    }

    override fun subscribeEvents() {
        // Events are received on IO and handled on the main thread; only a ConnectivityEvent that
        // reports a connection causes a refresh.
        subscription = App.instance.eventBus.events().subscribeOn(SchedulerProvider.io())
                .observeOn(MainThreadScheduler.get()).subscribe {
                    when (it) {
                        is ConnectivityEvent -> if (it.isConnected) refreshActivities()
                        is FeedbackView -> { }
                    }
                }
    }

    override fun getCompanySettings(): CompanySettingsTable? {
        return localCompanyRepository.getCompanySettings()
    }

    /**
     * Tears down all subscriptions and cancels the job when the screen's view goes.
     */
    override fun onDestroy() {
        // Clearing first stops pending request callbacks from reaching a view that is being
        // detached.
        disposables.clear()
        job.cancel()
        subscription?.dispose()
        view.onPresenterDetached()
    }

    override fun refreshActivities() {
        // When offline, nothing is requested and no progress is shown; a later ConnectivityEvent
        // retries.
        if (App.isNetworkAvailable()) {
            // Cancels any earlier request so that only one activity load is in flight.
            disposables.clear()
            view.showProgress()
            disposables.add(
                    enqueueWithCallbacks(
                            AttoApiProvider.attoApi.getActivity(),
                            onSuccessBlock = {
                                onActivitiesLoaded(it)
                            },
                            onErrorBlock = {
                                onActivitiesError(it)
                            }
                    )
            )
        }
    }

    override fun onMemberClicked(member: Activities) {
        // When no user is stored, currentUser is null and the member is never treated as the
        // current user.
        val currentUser = localUserRepository.get()
        view.showMember(
                member, member.id == currentUser?.id
        )
    }
}
