package tech.branozo.atto.ui.scheduling.data.model.raw

import com.google.gson.annotations.SerializedName as c_2
import androidx.annotation.Keep

/**
 * Carries only the header fields of ShiftTemplateDetailsRaw, without job site or members; all
 * nullable.
 */
@Keep
data class ShiftTemplateRaw(
    @c_2("id") val id: String?,
    @c_2("name") val name: String?,
    @c_2("company_id") val companyId: Int?,
    @c_2("start_time") val startTime: String?,
    @c_2("end_time") val endTime: String?,
)
