package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The localId string is sent alongside start, while no server timesheet id appears here.
 */
@Keep
data class ManualClockInRequest(

    @c_2("user_id")
    val userId: Int,

    @c_2("local_id")
    val localId: String,

    @c_2("start")
    val start: String,


)
