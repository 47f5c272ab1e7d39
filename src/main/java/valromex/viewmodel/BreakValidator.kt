/*
 * The states of fetching a route between the drive's start and end points: in progress, a
 * worked-out route, or a failure with a message to show.
 */
package valromex.viewmodel

import valromex.viewmodel.RouteDetailsViewEntity

/** The state of the route fetch between the drive's two locations. */
sealed class BreakValidator {
    object Loading : BreakValidator()
    data class Success(val route: RouteDetailsViewEntity) : BreakValidator()
    data class Error(val message: String) : BreakValidator()
}
