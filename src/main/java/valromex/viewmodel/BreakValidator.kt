package valromex.viewmodel

import valromex.viewmodel.RouteDetailsViewEntity as RouteResult

/** The state of the route fetch between the drive's two locations. */
sealed class BreakValidator {
    object Loading : BreakValidator()
    data class Success(val route: RouteResult) : BreakValidator()
    data class Error(val message: String) : BreakValidator()
}
