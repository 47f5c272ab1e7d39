package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Prev and next bounds give the adjacent period to request; upcoming and past are nullable and may
 * be absent.
 */
@Keep
data class TimeOffRequestsRaw(
    @c_2("type")
    val type: String?,
    @c_2("period_from")
    val periodFrom: String?,
    @c_2("period_to")
    val periodTo: String?,
    @c_2("period_label")
    val periodLabel: String?,
    @c_2("prev_period_from")
    val prevPeriodFrom: String?,
    @c_2("prev_period_to")
    val prevPeriodTo: String?,
    @c_2("next_period_from")
    val nextPeriodFrom: String?,
    @c_2("next_period_to")
    val nextPeriodTo: String?,
    @c_2("paginator")
    val paginator: Paginator,
    @c_2("upcoming")
    val upcoming: TimeOffRequestsDetailsRaw?,
    @c_2("past")
    val past: TimeOffRequestsDetailsRaw?
)
