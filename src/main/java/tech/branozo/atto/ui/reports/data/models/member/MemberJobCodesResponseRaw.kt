package tech.branozo.atto.ui.reports.data.models.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

@Keep
data class MemberJobCodesResponseRaw(
    @JsonFieldName("member")
    val member: Member?,

    @JsonFieldName("header")
    val header: LabelValueRaw?,

    @JsonFieldName("period")
    val period: PeriodPayloadRaw?,

    @JsonFieldName("details")
    val jobCodesList: List<LabelSubValueRaw>?
)
