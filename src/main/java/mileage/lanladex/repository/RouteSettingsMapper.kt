/*
 * Turns mileage tracker settings into route settings for display, choosing a distance unit label
 * and a fallback currency symbol.
 */
package mileage.lanladex.repository

import app.mileage.settings.MileageTrackerSettingsEntity
import tech.branozo.atto.ui.mileagetracking.valromex.presentation.addnewdrivelocation.RouteSettingsViewEntity

object RouteSettingsMapper {
    /** The name the repository reads it under. */
    val instance get() = this

    /**
     * A true useMetricUnits gives "Km" and false gives "Miles"; a blank symbol, including one of
     * only spaces, becomes "$".
     */
    fun toRouteSettingsViewEntity(mileageTrackerSettingsEntity: MileageTrackerSettingsEntity) =
        RouteSettingsViewEntity(
            trackParkingFeesTolls = mileageTrackerSettingsEntity.trackParkingFeesTolls,
            distanceUnit = if (mileageTrackerSettingsEntity.useMetricUnits) "Km" else "Miles",
            currencySymbol = if (mileageTrackerSettingsEntity.currencySymbol.isBlank()) "$" else mileageTrackerSettingsEntity.currencySymbol
        )
}
