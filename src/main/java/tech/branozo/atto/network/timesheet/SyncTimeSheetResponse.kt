/*
 * Gson-mapped sync reply that pairs a server id with a local id, with break and job string lists
 * defaulting to empty.
 */
package tech.branozo.atto.network.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SyncTimeSheetResponse(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("local_id") val localId: String,
    @field:SerializedName("breaks") val breaks: MutableList<String?> = mutableListOf(),
    @field:SerializedName("jobs") val jobs: MutableList<String?> = mutableListOf()
)
