/*
 * Clock-in request body: user id, a local_id string and the start time as a string.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ManualClockInRequest(

    @SerializedName("user_id")
    val userId: Int,

    @SerializedName("local_id")
    val localId: String,

    @SerializedName("start")
    val start: String,


)
