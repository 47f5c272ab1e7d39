/*
 * Gson model for the unread notification count, null when the JSON omits it.
 */
package tech.branozo.atto.ui.dashboard.data.model.raw

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class NotificationsCountRaw(
    @SerializedName("unread_count")
    val unreadCount: Int?
)
