/*
 * Holds one schedules response read by Gson: the current period's bounds and label, the bounds of
 * the periods before and after it, unpublished and shift counts, and the schedules list.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Period bounds stay raw strings here and every field is nullable, so absent keys come through as
 * null.
 */
@Keep
data class SchedulesListRaw(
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
    @SerializedName("unpublished_count")
    val unpublishedCount: Int?,
    @SerializedName("shifts_count")
    val shiftsCount: Int?,
    @SerializedName("schedules")
    val schedules: List<SchedulesRaw>?,
)
