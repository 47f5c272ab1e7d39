/*
 * Gson target for a JSON object holding a path string and six integer paging counts.
 */
package tech.branozo.atto.network.favoriteLocations

import com.google.gson.annotations.SerializedName

/**
 * All parameters default to null, so Kotlin also emits a no-argument constructor for Gson, and any
 * key missing from the JSON stays null.
 */
data class Meta(@SerializedName("path")
                val path: String? = null,
                @SerializedName("per_page")
                val perPage: Int? = null,
                @SerializedName("total")
                val total: Int? = null,

                @SerializedName("last_page")
                val lastPage: Int? = null,
                @SerializedName("from")
                val from: Int? = null,
                @SerializedName("to")
                val to: Int? = null,
                @SerializedName("current_page")
                val currentPage: Int? = null)
