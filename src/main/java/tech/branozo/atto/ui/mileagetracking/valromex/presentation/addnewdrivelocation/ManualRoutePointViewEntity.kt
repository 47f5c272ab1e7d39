/*
 * Holds one latitude and longitude pair in a route's list of points.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation

import androidx.annotation.Keep

@Keep
data class ManualRoutePointViewEntity(
    var lat: Double,
    var lng: Double,
)
