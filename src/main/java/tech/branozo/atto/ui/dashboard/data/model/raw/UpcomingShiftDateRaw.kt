package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the today-shift date, day is a nullable String here, not an Int.
 */
@Keep
data class UpcomingShiftDateRaw(
        @JsonFieldName("day")
        val day: String?,
        @JsonFieldName("month")
        val month: String?
)
