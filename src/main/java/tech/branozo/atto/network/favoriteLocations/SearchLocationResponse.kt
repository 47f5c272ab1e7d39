package tech.branozo.atto.network.favoriteLocations

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Here lat and lng are strings, unlike the Double fields in FavoriteLocation.
 */
@Keep
data class SearchLocationResponse (
    @c_2("address")
    val address: Address,
    @c_2("lng")
    val lng: String? = null,
    @c_2("lat")
    val lat: String? = null
)
