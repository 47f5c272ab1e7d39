/*
 * Maps the server's mileage settings and the company currency symbol into the stored settings
 * entity, with a default for every missing value.
 */
package app.mileage.mapper

import app.mileage.settings.MileageTrackerSettingsEntity
import tech.branozo.atto.ui.settings.mileageTracker.data.MileageTrackerSettingsRaw

/** The company's mileage settings from the server, as the device keeps them; a missing value is off / 0. */
object MileageTrackerSettingsMapper {
    /**
     * A null raw gives every toggle false and a 0.0 rate, a null currency symbol becomes "$", and
     * kmUnit is stored as useMetricUnits.
     */
    fun toEntity(raw: MileageTrackerSettingsRaw?, currencySymbol: String?) = MileageTrackerSettingsEntity(
        currencySymbol = currencySymbol ?: "$",
        automaticMileageTracking = raw?.automaticMileageTracking ?: false,
        mileageRate = raw?.mileageRate ?: 0.0,
        manualDrives = raw?.manualDrives ?: false,
        trackParkingFeesTolls = raw?.trackParkingFeesTolls ?: false,
        useMetricUnits = raw?.kmUnit ?: false
    )
}
