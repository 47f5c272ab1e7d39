package tech.branozo.atto.network.favoriteLocations

import com.google.gson.annotations.SerializedName as c_2

/**
 * Pagination links; next and prev are Any? so any JSON value, including null on the first or last
 * page, maps without a type error.
 */
data class Links(
        @c_2("next")
        val next: Any? = null,
        @c_2("last")
        val last: String? = null,
        @c_2("prev")
        val prev: Any? = null,
        @c_2("first")
        val first: String? = null
)
