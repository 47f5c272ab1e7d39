/*
 * Time entry error body whose entries, breaks and jobs parts each default to null when absent.
 */
package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName

data class TimeEntryErrorResponse(
    @SerializedName("entries")
    val entries: List<EntriesItem>? = null,
    @SerializedName("breaks")
    val breaks: Breaks? = null,
    @SerializedName("jobs")
    val jobs: Jobs? = null
)
