package tech.branozo.atto.network.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Each server key is bound on the field itself; ids come back as a number, local ids as strings.
 */
@Keep
data class SyncTimeSheetResponse(
    @field:c_2("id") val id: Int,
    @field:c_2("local_id") val localId: String,
    @field:c_2("breaks") val breaks: MutableList<String?> = mutableListOf(),
    @field:c_2("jobs") val jobs: MutableList<String?> = mutableListOf()
)
