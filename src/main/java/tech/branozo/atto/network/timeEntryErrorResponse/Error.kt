package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps the message with its numeric statusCode from the error body.
 */
data class Error(
    @c_2("message")
    val message: String,
    @c_2("statusCode")
    val statusCode: Int
)
