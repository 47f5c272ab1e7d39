package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One timeline event from the timecard response. All fields are nullable, so any key may be
 * missing; "modified" maps to isModified.
 */
@Keep
data class TimeLineResponseRaw(
    @JsonFieldName("type")
    val type: Int?,
    @JsonFieldName("name")
    val name: String?,
    @JsonFieldName("time")
    val time: String?,
    @JsonFieldName("description")
    val description: String?,
    @JsonFieldName("m_type")
    val mType: String?,
    @JsonFieldName("modified")
    val isModified: Boolean?,
    @JsonFieldName("activities")
    val activities: ActivityItem?,
)
