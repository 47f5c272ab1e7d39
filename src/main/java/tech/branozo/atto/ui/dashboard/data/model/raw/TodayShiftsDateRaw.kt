package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields are non-nullable: day is numeric while month stays a string.
 */
@Keep
data class TodayShiftsDateRaw(
    @JsonFieldName("day")
    val day: Int,
    @JsonFieldName("month")
    val month: String
)
