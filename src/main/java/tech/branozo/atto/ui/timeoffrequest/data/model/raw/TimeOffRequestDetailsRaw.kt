/*
 * Maps the JSON for a single time-off request's details onto Kotlin properties through Gson's
 * serialized names. Numbers and dates such as hours, hours_pay and request_on stay strings here,
 * and the request_on_label or status_date_label fields arrive beside them as separate strings.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffRequestDetailsRaw(
    @SerializedName("id") val id: String?,
    @SerializedName("member_uid") val memberUid: String?,
    @SerializedName("requester") val requester: String?,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("dates") val dates: String?,
    @SerializedName("first_date") val firstDate: String?,
    @SerializedName("dates_label") val datesLabel: String?,
    @SerializedName("time_off_id") val timeOffId: String?,
    @SerializedName("time_off_code") val timeOffCode: String?,
    @SerializedName("time_off_code_type") val timeOffCodeType: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("status_type") val statusType: String?,
    @SerializedName("request_on") val requestOn: String?,
    @SerializedName("request_on_label") val requestOnLabel: String?,
    @SerializedName("hours_pay") val hoursPay: String?,
    @SerializedName("status_by") val statusBy: String?,
    @SerializedName("status_by_label") val statusByLabel: String?,
    @SerializedName("status_date") val statusDate: String?,
    @SerializedName("status_date_label") val statusDateLabel: String?,
    @SerializedName("member_note") val memberNote: String?,
    @SerializedName("admin_note") val adminNote: String?,
    @SerializedName("hours") val hours: String?,
    @SerializedName("can_edit") val canEdit: Boolean?,
    @SerializedName("can_cancel") val canCancel: Boolean?,
    @SerializedName("can_approve") val canApprove: Boolean?,
    @SerializedName("can_reject") val canReject: Boolean?,
)
