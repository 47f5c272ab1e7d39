package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body for editing a shift; every field is nullable, so callers can build it with any
 * subset of fields set.
 */
@Keep
data class EditShiftBody(
    @JsonFieldName("start_time")
    val startTime: String?,
    @JsonFieldName("end_time")
    val endTime: String?,
    @JsonFieldName("job_site_id")
    val jobSiteId: Int?,
    @JsonFieldName("member")
    val member: ShiftMemberBody?,
    @JsonFieldName("date")
    val date: String?,
    @JsonFieldName("published")
    val published: Boolean?
)
