package tech.branozo.atto.ui.scheduling.data.model.raw

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

@Keep
data class ShiftTemplateDetailsRaw(
    @c_2("id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("company_id") val companyId: Int?,
    @c_2("start_time") val startTime: String?,
    @c_2("end_time") val endTime: String?,
    @c_2("job_site_id") val jobSiteId: Int?,
    @c_2("job_site") val jobSite: String?,
    @c_2("members") val members: List<MemberInfoRaw>?,
) {
    /**
     * Nested per-member entry; jobCodesCount travels separately from the single jobCode pair.
     */
    @Keep
    data class MemberInfoRaw(
        @c_2("uid") val uid: String?,
        @c_2("job_code_id") val jobCodeId: Int?,
        @c_2("job_code") val jobCode: String?,
        @c_2("job_codes_count") val jobCodesCount: Int?,
    )
}
