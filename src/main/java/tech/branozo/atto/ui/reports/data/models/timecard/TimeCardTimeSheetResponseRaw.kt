/*
 * Raw timesheet response for a time card, grouping the member, a header label-value, the period,
 * overview label-values and the list of EntryRaw items; every field is nullable, so a missing key
 * parses to null rather than failing.
 */
package tech.branozo.atto.ui.reports.data.models.timecard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw

/**
 * The false default for canAddEntry applies when built through the Kotlin constructor, but the
 * type stays nullable, so a parsed instance may still hold null.
 */
@Keep
data class TimeCardTimeSheetResponseRaw(
    @SerializedName("member") val member: Member?,
    @SerializedName("can_add_entry") val canAddEntry: Boolean? = false,
    @SerializedName("header") val header: LabelValueRaw?,
    @SerializedName("period") val period: PeriodPayloadRaw?,
    @SerializedName("overview") val overviewList: List<LabelValueRaw>?,
    @SerializedName("entries") val entriesList: List<EntryRaw>?
)
