/*
 * Drives review of a single time-off request: approve, reject and cancel send a note to the API,
 * loadDetails fetches the request, and every outcome is published through one StateFlow of
 * ReviewRequestState. Each call launches on the IO dispatcher, sets Loading, then collects the
 * repository flow and maps each Resource to a state on the main thread. After a successful
 * approve, reject or reviewer-side cancel, the code publishes StatusChanged, starts loadDetails
 * for the same id and sets Success, so the reload's Loading and Loaded values can land before or
 * after Success. Because StateFlow keeps only its latest value, a slow collector may skip some of
 * these steps.
 */
package rallelor

import analytics.AnalyticsLogger
import analytics.TrackingEvent
import api.TimeOffApiRaw
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.resource.Resource
import app.shift.ConflictErrorMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody
import timeoff.model.TimeOffRequestDetailsViewEntity
import timeoff.model.TimeOffStatus

class ReviewRequestViewModel(
    private val repository: TimeOffApiRaw
) : ViewModel() {

    /**
     * The single source of screen state; it is written from IO threads in catch and from the main
     * thread in collect, which MutableStateFlow permits because assigning value is thread-safe.
     */
    private val mutableState = MutableStateFlow<ReviewRequestState>(ReviewRequestState.Initial)
    val state: StateFlow<ReviewRequestState> = mutableState

    /**
     * Stored only through updateViewEntity; nothing in this class reads it, so it holds whatever
     * the caller last passed in.
     */
    var viewEntity: TimeOffRequestDetailsViewEntity? = null
        private set

    fun approve(id: String, note: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ReviewRequestState.Loading
            // catch sits before collect, so it only turns exceptions from the repository flow into
            // Error; a missing localizedMessage becomes an empty string.
            repository.approveTimeOffRequest(id, ReviewRequestBody(note))
                .catch { ex -> mutableState.value = ReviewRequestState.Error(ex.localizedMessage ?: "") }
                .collect {
                    // Every Resource is mapped on the main thread, so the follow-up calls below
                    // are started from there.
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                val conflictErrorRaw = it.data.conflictErrorRaw
                                // A successful response can still carry conflictErrorRaw; only
                                // when it is null is the request treated as approved, otherwise
                                // the whole response goes to ConflictErrorMapper and the state
                                // becomes Conflict with no status change, reload or analytics
                                // event.
                                if (conflictErrorRaw == null) {
                                    setStatus(TimeOffStatus.toApiValue(TimeOffStatus.APPROVED))
                                    loadDetails(id)
                                    AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_APPROVED)
                                    mutableState.value = ReviewRequestState.Success
                                } else {
                                    mutableState.value =
                                        ReviewRequestState.Conflict(
                                            ConflictErrorMapper.toMessageWithConflicts(it.data)
                                        )
                                }

                            }
                            is Resource.Error -> mutableState.value =
                                ReviewRequestState.Error(it.exception.localizedMessage ?: "")
                            is Resource.Loading -> mutableState.value = ReviewRequestState.Loading
                            // Resource.Null is reported as an Error with a fixed message rather
                            // than left in Loading.
                            Resource.Null -> mutableState.value = ReviewRequestState.Error("Null response")
                        }
                    }

                }
        }
    }

    /**
     * cancelledByUser separates a requester withdrawing their own request from a reviewer
     * cancelling it; it defaults to false, which takes the reviewer path.
     */
    fun cancel(id: String, note: String, cancelledByUser: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ReviewRequestState.Loading
            repository.cancelTimeOffRequest(id, ReviewRequestBody(note))
                .catch { ex -> mutableState.value = ReviewRequestState.Error(ex.localizedMessage ?: "") }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> {
                                // The user path logs its own event and skips the status change and
                                // reload; the reviewer path publishes the REJECTED API value,
                                // reloads the request and logs a different event. Both paths then
                                // end by setting Success.
                                if (cancelledByUser) {
                                    AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_USER_CANCELLED)
                                    mutableState.value = ReviewRequestState.Cancelled
                                } else {
                                    setStatus(TimeOffStatus.toApiValue(TimeOffStatus.REJECTED))
                                    loadDetails(id)
                                    AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_CANCELLED)
                                }
                                mutableState.value = ReviewRequestState.Success
                            }
                            is Resource.Error -> mutableState.value =
                                ReviewRequestState.Error(it.exception.localizedMessage ?: "")
                            is Resource.Loading -> mutableState.value = ReviewRequestState.Loading
                            Resource.Null -> mutableState.value = ReviewRequestState.Error("Null response")
                        }

                    }

                }
        }
    }


    fun reject(id: String, note: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ReviewRequestState.Loading
            // Same flow as approve, but with no conflict check: any Resource.Success counts as
            // rejected.
            repository.rejectTimeOffRequest(id, ReviewRequestBody(note))
                .catch { ex -> mutableState.value = ReviewRequestState.Error(ex.localizedMessage ?: "") }
                .collect {
                    withContext(Dispatchers.Main) {

                        when (it) {
                            is Resource.Success -> {
                                setStatus(TimeOffStatus.toApiValue(TimeOffStatus.REJECTED))
                                loadDetails(id)
                                AnalyticsLogger.logEvent(TrackingEvent.TIME_OFF_REQUEST_REJECTED)
                                mutableState.value = ReviewRequestState.Success
                            }
                            is Resource.Error -> mutableState.value =
                                ReviewRequestState.Error(it.exception.localizedMessage ?: "")
                            is Resource.Loading -> mutableState.value = ReviewRequestState.Loading
                            Resource.Null -> mutableState.value = ReviewRequestState.Error("Null response")
                        }

                    }
                }
        }
    }

    /**
     * Resource.Success carries the request data straight into Loaded; since every successful
     * review action calls this, its results replace the Success state once they arrive.
     */
    fun loadDetails(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            mutableState.value = ReviewRequestState.Loading
            repository.fetchTimeOffRequest(id)
                .catch { ex -> mutableState.value = ReviewRequestState.Error(ex.localizedMessage ?: "") }
                .collect {
                    withContext(Dispatchers.Main) {
                        when (it) {
                            is Resource.Success -> mutableState.value = ReviewRequestState.Loaded(it.data)
                            is Resource.Error -> mutableState.value =
                                ReviewRequestState.Error(it.exception.localizedMessage ?: "")
                            is Resource.Loading -> mutableState.value = ReviewRequestState.Loading
                            Resource.Null -> mutableState.value = ReviewRequestState.Error("Null response")
                        }
                    }
                }
        }
    }

    /**
     * status is the API string produced by TimeOffStatus.toApiValue in the callers; the value is
     * written inside a new viewModelScope coroutine rather than directly.
     */
    fun setStatus(status: String) {
        viewModelScope.launch {
            mutableState.value = ReviewRequestState.StatusChanged(status)
        }
    }

    fun updateViewEntity(viewEntity: TimeOffRequestDetailsViewEntity) {
        this.viewEntity = viewEntity
    }
}
