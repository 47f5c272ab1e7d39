package tech.branozo.atto.network.favoriteLocations

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds a single non-null address string.
 */
@Keep
data class GeocodeResponse (
    @c_2("address")
    val address: String
)
