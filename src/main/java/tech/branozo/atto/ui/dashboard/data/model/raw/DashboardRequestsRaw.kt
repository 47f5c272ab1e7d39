package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire model; both fields are nullable, so an absent key decodes to null rather than failing.
 */
@Keep
data class DashboardRequestsRaw(
        @JsonFieldName("show_section")
        val showSection: Boolean?,
        @JsonFieldName("requests")
        val requests: List<DashboardRequestRaw>?
)
