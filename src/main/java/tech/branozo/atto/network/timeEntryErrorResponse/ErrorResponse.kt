package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName as c_2

/**
 * The error body nests its fields under one "error" key.
 */
data class ErrorResponse(
    @c_2("error")
    val error: Error
)
