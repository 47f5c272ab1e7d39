/*
 * Maps the server's mileage settings and currency symbol into the settings screen's view entity.
 */
package app.mileage.mapper

import app.mileage2.MileageTrackingSettingsViewEntity
import tech.branozo.atto.ui.settings.mileageTracker.data.MileageTrackerSettingsRaw

/** The company's mileage settings from the server, as the tracker settings screen shows them. */
object MileageTrackingSettingsViewMapper {
    /**
     * Defaults match the entity mapper, but the rate becomes text through Double.toString, so a
     * missing rate shows as "0.0" and 12.5 as "12.5".
     */
    fun toViewEntity(raw: MileageTrackerSettingsRaw?, currencySymbol: String?) = MileageTrackingSettingsViewEntity(
        currency = currencySymbol ?: "$",
        automaticMileageTracking = raw?.automaticMileageTracking ?: false,
        mileageRate = (raw?.mileageRate ?: 0.0).toString(),
        manualDrives = raw?.manualDrives ?: false,
        trackParkingFeesAndTolls = raw?.trackParkingFeesTolls ?: false,
        useMetricUnits = raw?.kmUnit ?: false
    )
}
