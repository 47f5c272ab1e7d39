/*
 * Holds a search result: an address object plus coordinates kept as text, either of which may be
 * null.
 */
package tech.branozo.atto.network.favoriteLocations

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SearchLocationResponse (
    @SerializedName("address")
    val address: Address,
    @SerializedName("lng")
    val lng: String? = null,
    @SerializedName("lat")
    val lat: String? = null
)
