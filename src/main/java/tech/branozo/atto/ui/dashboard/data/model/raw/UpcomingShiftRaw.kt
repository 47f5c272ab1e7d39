package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable, so a missing or null JSON key decodes to null rather than failing.
 */
@Keep
data class UpcomingShiftRaw(
        @JsonFieldName("id") val id: String?,
        @JsonFieldName("date") val date: UpcomingShiftDateRaw?,
        @JsonFieldName("title") val title: String?,
        @JsonFieldName("description") val description: String?
)
