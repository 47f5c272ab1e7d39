/*
 * Request payload for a shift conflicts query, mapped to snake_case JSON keys by Gson, with every
 * field nullable.
 */
package tech.branozo.atto.ui.scheduling.conflicts.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Kept through code shrinking so Gson's reflection still finds these fields.
 */
@Keep
data class GetShiftConflictsBody(
    @SerializedName("exclude_shift_id")
    val excludeShiftId: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site_id")
    val jobSiteId: Int?,
    @SerializedName("members")
    val members: List<ShiftMemberBody>?,
    @SerializedName("dates")
    val dates: List<String>?,
)
