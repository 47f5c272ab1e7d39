package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the request model, show_section is non-nullable here, so the payload must carry it.
 */
@Keep
data class TeamActivityStatusOverviewRaw(
        @JsonFieldName("show_section")
        val showSection: Boolean,
        @JsonFieldName("activities")
        val activities: TeamActivityActivitiesRaw?
)
