/*
 * JSON shapes of a dashboard request row and its status badge, read by Gson through the
 * SerializedName keys. Every field is nullable, so a missing key leaves null.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One pending request kind on the dashboard, with its status badge.
 */
@Keep
data class DashboardRequestRaw(
    @SerializedName("title")
    val title: String?,
    @SerializedName("status")
    val status: DashboardRequestStatusRaw?,
    @SerializedName("item_type")
    val itemType: Int?
)

/**
 * The badge's count, its background and text colors as strings, and its text.
 */
@Keep
data class DashboardRequestStatusRaw(
    @SerializedName("count")
    val count: Int?,
    @SerializedName("bg_color")
    val bgColor: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("text")
    val text: String?
)
