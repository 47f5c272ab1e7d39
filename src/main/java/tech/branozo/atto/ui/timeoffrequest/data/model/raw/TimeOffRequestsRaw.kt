/*
 * Carries a parsed time-off listing response: the current period's bounds and label, the previous
 * and next periods' bounds, a Paginator, and separate upcoming and past sections, each a
 * TimeOffRequestsDetailsRaw.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Only paginator is declared non-null here; every other property is nullable and stays null when
 * its key is absent.
 */
@Keep
data class TimeOffRequestsRaw(
    @SerializedName("type")
    val type: String?,
    @SerializedName("period_from")
    val periodFrom: String?,
    @SerializedName("period_to")
    val periodTo: String?,
    @SerializedName("period_label")
    val periodLabel: String?,
    @SerializedName("prev_period_from")
    val prevPeriodFrom: String?,
    @SerializedName("prev_period_to")
    val prevPeriodTo: String?,
    @SerializedName("next_period_from")
    val nextPeriodFrom: String?,
    @SerializedName("next_period_to")
    val nextPeriodTo: String?,
    @SerializedName("paginator")
    val paginator: Paginator,
    @SerializedName("upcoming")
    val upcoming: TimeOffRequestsDetailsRaw?,
    @SerializedName("past")
    val past: TimeOffRequestsDetailsRaw?
)
