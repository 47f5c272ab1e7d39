/*
 * Gson model pairing a list of break indexes with one message string.
 */
package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName

data class Breaks(
    @SerializedName("indexes")
    val indexes: List<Int>,
    @SerializedName("message")
    val message: String
)
