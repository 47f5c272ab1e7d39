/*
 * One timeline item parsed by Gson from JSON; every field is nullable, so a missing key yields
 * null.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Activities is one nested object, not a list.
 */
@Keep
data class TimeLineResponseRaw(
    @SerializedName("type")
    val type: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("time")
    val time: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("m_type")
    val mType: String?,
    @SerializedName("modified")
    val isModified: Boolean?,
    @SerializedName("activities")
    val activities: ActivityItem?,
)
