/*
 * Describes a time entry by id, user, start and end strings, and whether each end was set
 * automatically, for a delete request.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteTimeEntryRequest(
    @SerializedName("id")
    val id: Int,
    @SerializedName("user_id")
    val userId: Int,
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
    @SerializedName("auto_start")
    val autoStart: Boolean,
    @SerializedName("auto_end")
    val autoEnd: Boolean,
)
