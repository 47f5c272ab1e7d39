/*
 * Holds the mileage tracking settings shown on screen: a currency, a rate kept as a string, and
 * four on/off options.
 */
package app.mileage2

data class MileageTrackingSettingsViewEntity(
    val currency: String,
    val automaticMileageTracking: Boolean,
    val mileageRate: String,
    val manualDrives: Boolean,
    val trackParkingFeesAndTolls: Boolean,
    val useMetricUnits: Boolean,
) {
    /**
     * These is-prefixed aliases return the matching constructor flags unchanged.
     */
    val isAutomaticMileageTracking get() = automaticMileageTracking
    val isManualDrives get() = manualDrives
    val isTrackParkingFeesAndTolls get() = trackParkingFeesAndTolls
    val isUseMetricUnits get() = useMetricUnits
}
