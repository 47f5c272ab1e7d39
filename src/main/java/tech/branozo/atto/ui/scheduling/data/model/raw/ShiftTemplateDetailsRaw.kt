/*
 * Holds one shift template as JSON, with its job site and members, mapped by Gson through the
 * snake_case keys in @SerializedName.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every field is nullable, so a key missing from the JSON leaves null in that field.
 */
@Keep
data class ShiftTemplateDetailsRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("company_id") val companyId: Int?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("job_site_id") val jobSiteId: Int?,
    @SerializedName("job_site") val jobSite: String?,
    @SerializedName("members") val members: List<MemberInfoRaw>?,
) {
    /**
     * Each member carries one job code plus a separate count from job_codes_count.
     */
    @Keep
    data class MemberInfoRaw(
        @SerializedName("uid") val uid: String?,
        @SerializedName("job_code_id") val jobCodeId: Int?,
        @SerializedName("job_code") val jobCode: String?,
        @SerializedName("job_codes_count") val jobCodesCount: Int?,
    )
}
