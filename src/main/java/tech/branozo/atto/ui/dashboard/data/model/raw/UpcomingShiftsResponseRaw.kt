/*
 * Gson model for the upcoming-shifts section, holding its title, description, visibility flag,
 * count and shift list, all nullable.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * shiftsCount is read separately from shifts, and nothing here checks it against the list size.
 */
@Keep
data class UpcomingShiftsResponseRaw(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("show_section") val showSection: Boolean?,
        @SerializedName("shifts_count") val shiftsCount: Int?,
        @SerializedName("shifts") val shifts: List<UpcomingShiftRaw>?
)
