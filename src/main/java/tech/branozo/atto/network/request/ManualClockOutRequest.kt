package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Clock-out names the timesheet by its server id and also repeats localId.
 */
@Keep
data class ManualClockOutRequest(
    @c_2("timesheet_id")
    val timeSheetId: Int,

    @c_2("user_id")
    val userId: Int,

    @c_2("local_id")
    val localId: String
)
