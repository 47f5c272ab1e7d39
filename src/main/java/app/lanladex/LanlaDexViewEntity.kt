/*
 * Holds one drive already formatted as text for display, along with the flags that decide which
 * parking and toll fields appear.
 */
package app.lanladex

import l4.TrackPoint

/**
 * Only points and date are used outside the child views, by the full-screen map.
 */
data class LanlaDexViewEntity(
        val distanceValue: String,
        val distanceUnit: String,
        val day: String,
        val month: String,
        val date: String,
        val loggedValue: String,
        val addressTileUrl: String,
        val startAddress: String,
        val startTime: String,
        val endAddress: String,
        val endTime: String,
        val currency: String,
        val parkingFee: String,
        val tolls: String,
        val notes: String,
        val isTrackParkingFeesTollsEnabled: Boolean,
        val showParkingFees: Boolean,
        val showTolls: Boolean,
        val points: List<TrackPoint>
)
