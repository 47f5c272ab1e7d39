package mileage

/** The tracker settings as the form holds them; the rate is the text typed. */
data class MileageTrackingDataChangesEntity(
    val automaticMileageTracking: Boolean,
    val mileageRate: String,
    val manualDrives: Boolean,
    val trackParkingFeesAndTolls: Boolean,
    val useMetricUnits: Boolean,
)
