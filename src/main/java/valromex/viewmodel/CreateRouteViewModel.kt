/*
 * Drives a route-creation screen through four nullable state flows, with null meaning nothing has
 * happened yet. createRoute maps the screen's entity into a request body, saves it through the
 * repository, and reports progress in loadState. fetchRoute asks the repository for a route
 * between two points and puts the result in settingsState. publishRoute merges field changes into
 * the draft held in createState. Repository flows are collected on the IO dispatcher, while every
 * state emission switches to Main first, and clearStates puts all four flows back to null.
 */
package valromex.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.config.FeatureFlags
import app.config.LocalizedLabels
import app.drive.DriveLocationPickerViewEntity
import app.mileage3.ManualRouteBodyMapper
import app.mileage3.RouteRepository
import app.mileage3.UuidGenerator
import app.models.MemberViewEntity
import app.res.ResourceIds2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.CreateRouteViewEntity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.RouteSettingsViewEntity
import java.util.Date
import valromex.viewmodel.RouteDetailsViewEntity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.ManualRoutePointViewEntity

/**
 * The repository is this view model's only source of data: saving, route calculation and route
 * settings all go through it.
 */
class CreateRouteViewModel(private val lanlaDexRepository: RouteRepository) : ViewModel() {

    /**
     * Holds no state between calls; it only supplies fresh identifiers to getDraftText.
     */
    private val _uuidGenerator = UuidGenerator()

    private val _loadState = MutableStateFlow<UiState?>(null)
    val loadState: StateFlow<UiState?> = _loadState

    private val _settingsState = MutableStateFlow<BreakValidator?>(null)
    val settingsState: StateFlow<BreakValidator?> = _settingsState

    private val _createState = MutableStateFlow<CreateRouteViewEntity?>(null)
    val createState: StateFlow<CreateRouteViewEntity?> = _createState

    /**
     * Exposed as mutable rather than read-only, so code outside this class can assign it directly.
     */
    private val _saveState = MutableStateFlow<DriveLocationPickerViewEntity?>(null)
    /** The location picker hands its two locations over through this. */
    val saveState: MutableStateFlow<DriveLocationPickerViewEntity?> = _saveState

    /**
     * Each call launches its own coroutine, so two overlapping calls can interleave their
     * emissions into loadState. A successful save ends in IdleState rather than a separate success
     * state, so collectors see LoadingState followed by IdleState.
     */
    fun createRoute(manualRouteBody: CreateRouteViewEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            // The mapping runs on the IO dispatcher before the save flow is collected.
            val body = ManualRouteBodyMapper.toManualRouteBody(manualRouteBody)
            lanlaDexRepository.saveManualRoute(body)
                .catch { error ->
                    withContext(Dispatchers.Main) {
                        // Handles exceptions thrown by the upstream flow. When the exception has
                        // no message, the translated generic error text is used instead.
                        _loadState.emit(
                            UiState.ErrorState(
                                error.message
                                    ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)
                            )
                        )
                    }
                }
                .collect { result ->
                    when (result) {
                        is Resource.Success -> withContext(Dispatchers.Main) {
                            _loadState.emit(UiState.IdleState)
                        }
                        is Resource.Error -> withContext(Dispatchers.Main) {
                            _loadState.emit(
                                UiState.ErrorState(
                                    result.exception.message
                                        ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)
                                )
                            )
                        }

                        is Resource.Loading -> withContext(Dispatchers.Main) {
                            _loadState.emit(UiState.LoadingState)
                        }

                        // Leaves loadState unchanged.
                        Resource.Null -> {}
                    }
                }
        }
    }

    /**
     * Returns a new random UUID string on every call and keeps nothing, so two calls give two
     * different values.
     */
    fun getDraftText(): String {
        return _uuidGenerator.randomUuid()
    }

    /**
     * Returns null when the role check fails or when there is no current user. A null name becomes
     * an empty string, while the uid is passed through unchanged.
     */
    fun currentUserSummary(): MemberViewEntity? {
        return if (isSignedIn()) {
            currentUser?.let {
                MemberViewEntity(
                    userId = it.uid,
                    name = it.name.orEmpty()
                )
            }
        } else {
            null
        }
    }

    fun getRouteSettings(): RouteSettingsViewEntity {
        return lanlaDexRepository.getRouteSettings()
    }

    /**
     * Mirrors createRoute, but its states go to settingsState as BreakValidator values.
     */
    fun fetchRoute(startPoint: String, endPoint: String) {
        viewModelScope.launch(Dispatchers.IO) {
            lanlaDexRepository.calculateRoute(startPoint, endPoint)
                .catch { error ->
                    withContext(Dispatchers.Main) {
                        _settingsState.emit(
                            BreakValidator.Error(
                                error.message
                                    ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)
                            )
                        )
                    }
                }
                .collect { result ->
                    when (result) {
                        is Resource.Success -> withContext(Dispatchers.Main) {
                            // The repository's data is cast to RouteDetailsViewEntity before it is
                            // wrapped.
                            _settingsState.emit(
                                BreakValidator.Success(result.data as RouteDetailsViewEntity)
                            )
                        }
                        is Resource.Error -> withContext(Dispatchers.Main) {
                            _settingsState.emit(
                                BreakValidator.Error(
                                    result.exception.message
                                        ?: LocalizedLabels.instance.translateId(ResourceIds2.genericError)
                                )
                            )
                        }
                        is Resource.Loading -> withContext(Dispatchers.Main) {
                            _settingsState.emit(BreakValidator.Loading)
                        }
                        // Leaves settingsState unchanged.
                        Resource.Null -> {}
                    }
                }
        }
    }

    /**
     * Read from FeatureFlags on every access rather than cached, so it always reflects the current
     * global value.
     */
    private val currentUser: Users?
        get() = FeatureFlags.currentUser

    /**
     * True only when the role is exactly 3.
     */
    fun isSignedIn() = FeatureFlags.loggedUserRole == 3

    /**
     * Afterwards every flow reads null, just as it does in a new instance.
     */
    fun clearStates() {
        _settingsState.value = null
        _loadState.value = null
        _createState.value = null
        _saveState.value = null
    }

    /**
     * Each parameter defaults to the matching field of the current draft, so callers pass only the
     * fields they change. For example, publishRoute(note = "x") keeps every other field. With no
     * draft at all, the fields default to null, and shouldBindMap and routeCreated default to
     * false.
     */
    fun publishRoute(
        localId: String? = _createState.value?.localId,
        uid: String? = _createState.value?.uid,
        start: String? = _createState.value?.start,
        end: String? = _createState.value?.end,
        startLocation: String? = _createState.value?.startLocation,
        endLocation: String? = _createState.value?.endLocation,
        parking: Double? = _createState.value?.parking,
        tolls: Double? = _createState.value?.tolls,
        date: Date? = _createState.value?.date,
        note: String? = _createState.value?.note,
        points: List<ManualRoutePointViewEntity>? = _createState.value?.points,
        miles: String? = _createState.value?.miles,
        totalLogged: String? = _createState.value?.totalLogged,
        shouldBindMap: Boolean = _createState.value?.shouldBindMap ?: false,
        routeCreated: Boolean = _createState.value?.routeCreated == true,
    ) {
        // A null points value becomes an empty list, so the published entity always carries a
        // list.
        val routeViewEntity = CreateRouteViewEntity(
            localId = localId,
            uid = uid,
            start = start,
            end = end,
            startLocation = startLocation,
            endLocation = endLocation,
            parking = parking,
            tolls = tolls,
            date = date,
            note = note,
            points = points ?: emptyList(),
            miles = miles,
            totalLogged = totalLogged,
            shouldBindMap = shouldBindMap,
            routeCreated = routeCreated
        )
        // The new entity is built and set on the calling thread, so consecutive calls see each
        // other's changes in their defaults and reach collectors in call order.
        _createState.value = routeViewEntity
    }
}
