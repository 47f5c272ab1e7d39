/*
 * Maps a report's mileage box to text fields for the mileage card. timeSheetMileage reuses map and
 * only appends the unit.
 */
package mileage

import tech.branozo.atto.ui.reports.data.models.MileageBoxRaw

/**
 * Turns a report's mileage box into the card's text values; a missing box or field shows as an
 * empty string.
 */
object MileageMapper {
    /**
     * Every field falls back to an empty string, so a null box yields a card of blanks. The drive
     * count is turned into text, so 4 becomes "4", and the tracking flag passes through unchanged.
     */
    fun map(mileageBox: MileageBoxRaw?, isMileageTrackingEnabled: Boolean): MileageViewEntity =
        MileageViewEntity(
            totalLogged = mileageBox?.totalLogged.orEmpty(),
            drives = mileageBox?.drives?.toString().orEmpty(),
            miles = mileageBox?.miles.orEmpty(),
            driveValue = mileageBox?.mileageValue.orEmpty(),
            parkingFees = mileageBox?.parkingFees.orEmpty(),
            tolls = mileageBox?.tolls.orEmpty(),
            isMileageTrackingEnabled = isMileageTrackingEnabled,
        )

    /** The time sheet's card: its distance followed by the company's unit ("12.5 km"). */
    fun timeSheetMileage(mileageBox: MileageBoxRaw?, distanceUnit: String, isMileageTrackingEnabled: Boolean): MileageViewEntity =
        map(mileageBox, isMileageTrackingEnabled).let { if (it.miles.isEmpty()) it else it.copy(miles = "${it.miles} $distanceUnit") }
}
