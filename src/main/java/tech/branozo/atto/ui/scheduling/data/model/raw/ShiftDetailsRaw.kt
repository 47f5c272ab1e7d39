package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ShiftDetailsRaw(
    @c_2("type")
    val type: String?,
    @c_2("id")
    val id: String?,
    @c_2("name")
    val name: String?,
    @c_2("date_label")
    val dateLabel: String?,
    @c_2("avatar")
    val avatar: String?,
    @c_2("ownership")
    val ownership: String?,
    @c_2("initials")
    val initials: String?,
    @c_2("start_time")
    val startTime: String?,
    @c_2("end_time")
    val endTime: String?,
    @c_2("job_site")
    val jobSite: String?,
    @c_2("job_code")
    val jobCode: String?,
    @c_2("total_hours")
    val totalHours: String?,
    @c_2("estimated_pay")
    val estimatedPay: String?,
    @c_2("published")
    val published: Boolean?,
    @c_2("label")
    val label: ShiftLabelRaw?,
    @c_2("is_next_day")
    val isNextDay: Boolean?,
    @c_2("can_edit")
    val canEdit: Boolean?,
    @c_2("can_publish")
    val canPublish: Boolean?,
    @c_2("can_take")
    val canTake: Boolean?,
    @c_2("can_request")
    val canRequest: Boolean?,
    @c_2("can_replace")
    val canReplace: Boolean?,
    @c_2("can_trade")
    val canTrade: Boolean?,
    @c_2("can_cover")
    val canCover: Boolean?,
    @c_2("can_drop")
    val canDrop: Boolean?,
    @c_2("overlap_error")
    val overlapError: OverlapError?
)
