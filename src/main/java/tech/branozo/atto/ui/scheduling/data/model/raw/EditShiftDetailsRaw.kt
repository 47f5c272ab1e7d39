package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Response for the edit screen; type, date and times arrive as raw strings and every field may be
 * null.
 */
@Keep
data class EditShiftDetailsRaw(
    @JsonFieldName("type")
    val type: String?,
    @JsonFieldName("id")
    val id: String?,
    @JsonFieldName("date")
    val date: String?,
    @JsonFieldName("start_time")
    val startTime: String?,
    @JsonFieldName("end_time")
    val endTime: String?,
    @JsonFieldName("job_site_id")
    val jobSiteId: Int?,
    @JsonFieldName("job_site")
    val jobSite: String?,
    @JsonFieldName("member")
    val member: EditShiftDetailsMemberRaw?
)
