/*
 * Holds one movement's start coordinates, nullable end coordinates, radius, status and color.
 */
package tech.branozo.atto.network.models

data class DailyMovementItem(
        val id : Int,
        val startLatitude : Double,
        val startLongitude : Double,
        val endLatitude : Double?,
        val endLongitude : Double?,
        val radius : Float,
        val status : Int,
        val color : Int
)
