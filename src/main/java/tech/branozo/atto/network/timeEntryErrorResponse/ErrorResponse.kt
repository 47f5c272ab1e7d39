/*
 * Wrapper whose only key, error, holds the message and status code.
 */
package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName

data class ErrorResponse(
    @SerializedName("error")
    val error: Error
)
