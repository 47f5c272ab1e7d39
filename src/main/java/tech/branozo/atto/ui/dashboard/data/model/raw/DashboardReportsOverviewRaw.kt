package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The four report figures of the dashboard, each a label and value.
 */
@Keep
data class DashboardReportsOverviewRaw(
    @JsonFieldName("estimated_pay")
    val estimatedPay: ReportsOverviewStatusRaw?,
    @JsonFieldName("total_paid_hours")
    val totalPaidHours: ReportsOverviewStatusRaw?,
    @JsonFieldName("miles")
    val miles: ReportsOverviewStatusRaw?,
    @JsonFieldName("time_off")
    val timeOff: ReportsOverviewStatusRaw?
)
