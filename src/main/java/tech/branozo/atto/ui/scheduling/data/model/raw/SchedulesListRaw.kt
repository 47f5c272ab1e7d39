package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Previous and next period bounds are separate nullable strings, so each may be missing
 * independently. Counts are nullable Ints and may be absent.
 */
@Keep
data class SchedulesListRaw(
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
    @c_2("unpublished_count")
    val unpublishedCount: Int?,
    @c_2("shifts_count")
    val shiftsCount: Int?,
    @c_2("schedules")
    val schedules: List<SchedulesRaw>?,
)
