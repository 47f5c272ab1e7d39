package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The four report figures of the dashboard, each a label and value.
 */
@Keep
data class DashboardReportsOverviewRaw(
    @SerializedName("estimated_pay")
    val estimatedPay: ReportsOverviewStatusRaw?,
    @SerializedName("total_paid_hours")
    val totalPaidHours: ReportsOverviewStatusRaw?,
    @SerializedName("miles")
    val miles: ReportsOverviewStatusRaw?,
    @SerializedName("time_off")
    val timeOff: ReportsOverviewStatusRaw?
)
