package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields are nullable; callers must decide how a null showSection or shifts list is treated.
 */
@Keep
data class UpcomingShiftsResponseRaw(
        @JsonFieldName("title") val title: String?,
        @JsonFieldName("description") val description: String?,
        @JsonFieldName("show_section") val showSection: Boolean?,
        @JsonFieldName("shifts_count") val shiftsCount: Int?,
        @JsonFieldName("shifts") val shifts: List<UpcomingShiftRaw>?
)
