/*
 * Holds the JSON body of a member's time-off report as Gson reads it, splitting the figures into
 * paid and unpaid time-off objects beside the shared member, header and period.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw
import tech.branozo.atto.ui.reports.data.models.common.timeoff.TimeOffObjectRaw

/**
 * The can_add_entry value is a nullable Boolean, so a missing key reads as null rather than false.
 */
@Keep
data class MemberTimeOffResponseRaw(
    @SerializedName("member")
    val member: Member?,

    @SerializedName("header")
    val header: LabelValueRaw?,

    @SerializedName("period")
    val period: PeriodPayloadRaw?,

    @SerializedName("can_add_entry")
    val canAddEntry: Boolean?,

    @SerializedName("paid_time_off")
    val paidTimeOff: TimeOffObjectRaw?,

    @SerializedName("unpaid_time_off")
    val unPaidTimeOff: TimeOffObjectRaw?
)
