/*
 * A closed set of screen states. The objects carry nothing, while Loaded, StatusChanged, Conflict
 * and Error carry the details, the new status, the conflict message or the error text that the
 * screen renders.
 */
package rallelor

import app.shift.MessageWithConflicts
import timeoff.model.TimeOffRequestDetailsViewEntity

/**
 * What the time-off request details screen shows: the loaded request, a review in progress and
 * its outcome.
 */
sealed class ReviewRequestState {
    object Initial : ReviewRequestState()
    object Loading : ReviewRequestState()
    object Success : ReviewRequestState()
    object Cancelled : ReviewRequestState()
    data class Loaded(val details: TimeOffRequestDetailsViewEntity) : ReviewRequestState()
    data class StatusChanged(val status: String) : ReviewRequestState()
    data class Conflict(val conflicts: MessageWithConflicts) : ReviewRequestState()
    data class Error(val message: String) : ReviewRequestState()
}
