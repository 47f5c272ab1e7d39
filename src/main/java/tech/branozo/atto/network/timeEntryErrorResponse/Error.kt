/*
 * Gson model of an error body: a message and a numeric status code.
 */
package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("message")
    val message: String,
    @SerializedName("statusCode")
    val statusCode: Int
)
