package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One pending request kind on the dashboard, with its status badge.
 */
@Keep
data class DashboardRequestRaw(
    @JsonFieldName("title")
    val title: String?,
    @JsonFieldName("status")
    val status: DashboardRequestStatusRaw?,
    @JsonFieldName("item_type")
    val itemType: Int?
)

@Keep
data class DashboardRequestStatusRaw(
    @JsonFieldName("count")
    val count: Int?,
    @JsonFieldName("bg_color")
    val bgColor: String?,
    @JsonFieldName("text_color")
    val textColor: String?,
    @JsonFieldName("text")
    val text: String?
)
