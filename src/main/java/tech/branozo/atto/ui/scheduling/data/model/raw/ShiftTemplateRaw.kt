/*
 * Holds a shift template's JSON summary: the same first five keys as the details form, with no job
 * site or members.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ShiftTemplateRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("company_id") val companyId: Int?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
)
