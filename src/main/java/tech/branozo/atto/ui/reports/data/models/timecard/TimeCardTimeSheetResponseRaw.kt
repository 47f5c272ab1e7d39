package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * canAddEntry is false only when the argument is omitted; it stays nullable, so an explicit null
 * still gets through. Both lists may be null, which is not the same as empty.
 */
@Keep
data class TimeCardTimeSheetResponseRaw(
    @c_2("member") val member: Member?,
    @c_2("can_add_entry") val canAddEntry: Boolean? = false,
    @c_2("header") val header: LabelValueRaw?,
    @c_2("period") val period: PeriodPayloadRaw?,
    @c_2("overview") val overviewList: List<LabelValueRaw>?,
    @c_2("entries") val entriesList: List<EntryRaw>?
)
