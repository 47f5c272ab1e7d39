/*
 * Groups route settings: a switch for tracking parking and tolls, the distance unit and the
 * currency symbol.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation

import androidx.annotation.Keep

@Keep
data class RouteSettingsViewEntity(
    val trackParkingFeesTolls: Boolean,
    val distanceUnit: String,
    val currencySymbol: String,
)
