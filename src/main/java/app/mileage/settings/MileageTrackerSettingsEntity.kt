package app.mileage.settings

/**
 * Stored as Gson JSON, so renaming a field orphans its saved value.
 */
data class MileageTrackerSettingsEntity(
    val currencySymbol: String,
    val automaticMileageTracking: Boolean,
    val mileageRate: Double,
    val manualDrives: Boolean,
    val trackParkingFeesTolls: Boolean,
    val useMetricUnits: Boolean,
    // Tracks drives even while the company setting is off; no screen of this build sets it.
    val isTrackingOverride: Boolean = false,
) {
    /** The unit the company measures drives in (no backing field, so not stored). */
    val mileageDistanceMeasurement get() = if (useMetricUnits) "km" else "mi"
}
