package tech.branozo.atto.network.favoriteLocations

import com.google.gson.annotations.SerializedName as c_2

/**
 * Page metadata from the response; every field is nullable and defaults to null, so a missing key
 * leaves null rather than zero, and callers must null-check before comparing currentPage with
 * lastPage.
 */
data class Meta(@c_2("path")
                val path: String? = null,
                @c_2("per_page")
                val perPage: Int? = null,
                @c_2("total")
                val total: Int? = null,

                @c_2("last_page")
                val lastPage: Int? = null,
                @c_2("from")
                val from: Int? = null,
                @c_2("to")
                val to: Int? = null,
                @c_2("current_page")
                val currentPage: Int? = null)
