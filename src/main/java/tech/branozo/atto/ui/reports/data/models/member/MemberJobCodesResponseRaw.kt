/*
 * Holds the JSON body of a member's job-code report as Gson reads it: the member, a header, the
 * report period and the "details" rows, each a label with a sub-value.
 */
package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * Any key missing from the JSON leaves its property null, so readers must null-check every field.
 */
@Keep
data class MemberJobCodesResponseRaw(
    @SerializedName("member")
    val member: Member?,

    @SerializedName("header")
    val header: LabelValueRaw?,

    @SerializedName("period")
    val period: PeriodPayloadRaw?,

    @SerializedName("details")
    val jobCodesList: List<LabelSubValueRaw>?
)
