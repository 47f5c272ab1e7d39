package mileage

/**
 * Отформатированные данные карточки пробега.
 */
data class MileageViewEntity(
    val totalLogged: String,
    val drives: String,
    val miles: String,
    val driveValue: String,
    val parkingFees: String,
    val tolls: String,
    val isMileageTrackingEnabled: Boolean,
)
