/*
 * Turns a drive from the server into display strings. Gaps are filled with empty strings or zeros,
 * and the distance is converted when metric units are on.
 */
package mileage.lanladex.repository

import app.lanladex.LanlaDexViewEntity
import l4.TrackPoint
import tech.branozo.atto.ui.mileagetracking.lanladex.data.LanlaDexRaw

/** A drive as the server sends it, to the texts the drive dialog shows. */
object LanlaDexMapper {
    /**
     * The exact number of kilometres in one international mile.
     */
    private const val KM_PER_MILE = 1.609344

    fun toLanlaDexViewEntity(
        lanlaDex: LanlaDexRaw?,
        currencySymbol: String?,
        isMetric: Boolean,
        trackParkingFeesTolls: Boolean
    ): LanlaDexViewEntity {
        val miles = lanlaDex?.miles ?: 0.0
        // The server value is in miles: 10.0 miles becomes 16.09344 km, which shows as "16.1"
        // after rounding to one decimal.
        val distance = if (isMetric) miles * KM_PER_MILE else miles
        // Formatting uses the device's default locale for the decimal mark. A null parking fee
        // becomes "0.0", and a point missing a coordinate gets 0.0 for that coordinate.
        return LanlaDexViewEntity(
            distanceValue = String.format("%.1f", distance),
            distanceUnit = if (isMetric) "km" else "mi",
            day = lanlaDex?.dateDay?.toString() ?: "",
            month = lanlaDex?.dateMonth ?: "",
            date = lanlaDex?.date ?: "",
            loggedValue = lanlaDex?.totalLogged ?: "",
            addressTileUrl = lanlaDex?.mapUrl ?: "",
            startAddress = lanlaDex?.startLocation ?: "",
            startTime = lanlaDex?.startTime ?: "",
            endAddress = lanlaDex?.endLocation ?: "",
            endTime = lanlaDex?.endTime ?: "",
            currency = currencySymbol ?: "",
            parkingFee = (lanlaDex?.parking ?: 0.0).toString(),
            tolls = (lanlaDex?.tolls ?: 0.0).toString(),
            notes = lanlaDex?.note ?: "",
            isTrackParkingFeesTollsEnabled = trackParkingFeesTolls,
            showParkingFees = trackParkingFeesTolls,
            showTolls = trackParkingFeesTolls,
            points = lanlaDex?.points.orEmpty().map { TrackPoint(it.latitude ?: 0.0, it.longitude ?: 0.0) }
        )
    }
}
