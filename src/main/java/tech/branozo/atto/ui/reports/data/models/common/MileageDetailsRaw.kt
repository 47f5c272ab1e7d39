package tech.branozo.atto.ui.reports.data.models.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.timeentrydetail.Member

/**
 * The "details" key maps to milesList, so the property name differs from the wire name. Every
 * section is optional.
 */
@Keep
data class MileageDetailsRaw(
    @c_2("member") val member: Member?,
    @c_2("period") val period: PeriodPayloadRaw?,
    @c_2("header") val header: LabelValueRaw?,
    @c_2("details") val milesList: List<LabelValueRaw>?,
    @c_2("totals") val totals: List<LabelValueRaw>?
)
