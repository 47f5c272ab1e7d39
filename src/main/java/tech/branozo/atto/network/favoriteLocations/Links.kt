/*
 * Gson target for a JSON object's first, last, next and prev link keys.
 */
package tech.branozo.atto.network.favoriteLocations

import com.google.gson.annotations.SerializedName

/**
 * next and prev are Any?, so their values stay untyped.
 */
data class Links(
        @SerializedName("next")
        val next: Any? = null,
        @SerializedName("last")
        val last: String? = null,
        @SerializedName("prev")
        val prev: Any? = null,
        @SerializedName("first")
        val first: String? = null
)
