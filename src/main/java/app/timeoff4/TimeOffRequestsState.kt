/*
 * Cases without data are singleton objects, and the two with a payload are data classes. A when
 * over the sealed type therefore covers all six cases without an else branch.
 */
package app.timeoff4

import timeoff2.TimeOffRequestsViewEntity

/**
 * What the time-off requests list shows: loading (ErrorState, as the screen names it), a loaded
 * page, a failure, or a request to reload from page 1 (Reset, Refresh) or the next page.
 */
sealed class TimeOffRequestsState {
    object ErrorState : TimeOffRequestsState()
    data class LoadedState(val data: TimeOffRequestsViewEntity) : TimeOffRequestsState()
    data class FailureState(val message: String) : TimeOffRequestsState()
    object ResetState : TimeOffRequestsState()
    object RefreshState : TimeOffRequestsState()
    object LoadMoreState : TimeOffRequestsState()
}
