/*
 * Gson model for the details of a shift to edit, with its member nested as
 * EditShiftDetailsMemberRaw.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The job site arrives both as job_site_id, the Int that EditShiftBody also carries, and as
 * job_site, a String, and any field may be null.
 */
@Keep
data class EditShiftDetailsRaw(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site_id")
    val jobSiteId: Int?,
    @SerializedName("job_site")
    val jobSite: String?,
    @SerializedName("member")
    val member: EditShiftDetailsMemberRaw?
)
