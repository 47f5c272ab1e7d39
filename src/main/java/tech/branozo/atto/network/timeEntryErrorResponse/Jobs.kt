package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName as c_2

/**
 * Indexes point at the jobs that share this one message.
 */
data class Jobs(
    @c_2("indexes")
    val indexes: List<Int>,
    @c_2("message")
    val message: String
)
