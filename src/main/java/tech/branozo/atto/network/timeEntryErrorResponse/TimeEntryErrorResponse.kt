package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName as c_2

/**
 * Each group is null when the response leaves it out, so check before use.
 */
data class TimeEntryErrorResponse(
    @c_2("entries")
    val entries: List<EntriesItem>? = null,
    @c_2("breaks")
    val breaks: Breaks? = null,
    @c_2("jobs")
    val jobs: Jobs? = null
)
