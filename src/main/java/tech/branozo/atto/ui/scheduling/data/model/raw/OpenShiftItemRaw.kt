package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class OpenShiftItemRaw(
    @c_2("id")
    val id: String?,
    @c_2("start_time")
    val startTime: String?,
    @c_2("end_time")
    val endTime: String?,
    @c_2("description")
    val description: String?,
    @c_2("job_site")
    val jobSite: String?,
    @c_2("job_code")
    val jobCode: String?,
    @c_2("published")
    val published: Boolean?,
    @c_2("overlap")
    val overlap: Boolean?,
    @c_2("count")
    val count: Int?,
    @c_2("label")
    val label: ShiftLabelRaw?,
    @c_2("item_type")
    val type: Int?,
)
