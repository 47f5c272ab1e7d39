/*
 * Clock-out request body: the timesheet id, user id and local_id string; it carries no end time.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ManualClockOutRequest(
    @SerializedName("timesheet_id")
    val timeSheetId: Int,

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("local_id")
    val localId: String
)
