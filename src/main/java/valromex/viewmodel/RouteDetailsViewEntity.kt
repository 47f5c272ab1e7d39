package valromex.viewmodel

import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.ManualRoutePointViewEntity

/** A route the server worked out between two points: its distance, its points and the time it takes. */
data class RouteDetailsViewEntity(
    val miles: String,
    val points: List<ManualRoutePointViewEntity>,
    val totalLogged: String,
)
