package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class TimeOffRequestDetailsRaw(
    @c_2("id") val id: String?,
    @c_2("member_uid") val memberUid: String?,
    @c_2("requester") val requester: String?,
    @c_2("avatar") val avatar: String?,
    @c_2("dates") val dates: String?,
    @c_2("first_date") val firstDate: String?,
    @c_2("dates_label") val datesLabel: String?,
    @c_2("time_off_id") val timeOffId: String?,
    @c_2("time_off_code") val timeOffCode: String?,
    @c_2("time_off_code_type") val timeOffCodeType: String?,
    @c_2("status") val status: String?,
    @c_2("status_type") val statusType: String?,
    @c_2("request_on") val requestOn: String?,
    @c_2("request_on_label") val requestOnLabel: String?,
    @c_2("hours_pay") val hoursPay: String?,
    @c_2("status_by") val statusBy: String?,
    @c_2("status_by_label") val statusByLabel: String?,
    @c_2("status_date") val statusDate: String?,
    @c_2("status_date_label") val statusDateLabel: String?,
    @c_2("member_note") val memberNote: String?,
    @c_2("admin_note") val adminNote: String?,
    @c_2("hours") val hours: String?,
    @c_2("can_edit") val canEdit: Boolean?,
    @c_2("can_cancel") val canCancel: Boolean?,
    @c_2("can_approve") val canApprove: Boolean?,
    @c_2("can_reject") val canReject: Boolean?,
)
