/*
 * Holds one address string read from the JSON field named address.
 */
package tech.branozo.atto.network.favoriteLocations

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class GeocodeResponse (
    @SerializedName("address")
    val address: String
)
