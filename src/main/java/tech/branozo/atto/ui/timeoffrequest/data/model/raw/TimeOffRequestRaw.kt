/*
 * Holds one time-off request as Gson parses it from JSON, with each property bound to its JSON key
 * through @SerializedName and the status label nested as a StatusLabelRaw.
 */
package tech.branozo.atto.ui.timeoffrequest.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeOffRequestRaw(
    @SerializedName("id")
    val id: String?,
    @SerializedName("username")
    val username: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("status_label")
    val statusLabel: StatusLabelRaw?,
    @SerializedName("status_type")
    val statusType: String?
)
