/*
 * Request body for creating a shift template. Gson writes it with the snake_case keys given in the
 * SerializedName annotations. Every field is nullable, and each member entry pairs a uid with a
 * job code id and a job code count.
 */
package tech.branozo.atto.ui.scheduling.data.model.body

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class CreateShiftTemplateBody(
    @SerializedName("name")
    val name: String?,
    @SerializedName("start_time")
    val startTime: String?,
    @SerializedName("end_time")
    val endTime: String?,
    @SerializedName("job_site_id")
    val jobSiteId: Int?,
    @SerializedName("members")
    val members: List<MemberInfo>?,
) {

    @Keep
    data class MemberInfo(
        @SerializedName("uid")
        val uid: String?,
        @SerializedName("job_code_id")
        val jobCodeId: Int?,
        @SerializedName("job_codes_count")
        val jobCodesCount: Int?,
    )

}
