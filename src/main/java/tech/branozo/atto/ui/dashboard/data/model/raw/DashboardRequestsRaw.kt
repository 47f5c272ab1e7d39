/*
 * Carries the dashboard requests block from JSON: a show-section flag and a list of request
 * entries.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DashboardRequestsRaw(
        @SerializedName("show_section")
        val showSection: Boolean?,
        @SerializedName("requests")
        val requests: List<DashboardRequestRaw>?
)
