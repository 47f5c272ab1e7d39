/*
 * Holds a region's name, address, location and radius, all as plain strings.
 */
package tech.branozo.atto.network.favoriteLocations

import androidx.annotation.Keep

@Keep
data class UserRegion(
    val name: String,
    val address: String,
    val location: String,
    val radius: String
)
