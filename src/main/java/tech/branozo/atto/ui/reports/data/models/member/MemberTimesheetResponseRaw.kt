/*
 * Holds the JSON body of a member's timesheet report as Gson reads it: member, the can_add_entry
 * flag, header, period and "details" rows as label-value pairs.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

@Keep
data class MemberTimesheetResponseRaw(
    @SerializedName("member")
    val member: Member?,

    @SerializedName("can_add_entry")
    val canAddEntry: Boolean?,

    @SerializedName("header")
    val header: LabelValueRaw?,

    @SerializedName("period")
    val period: PeriodPayloadRaw?,

    @SerializedName("details")
    val timesheetDetails: List<LabelValueRaw>?
)
