package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * All fields are required: the entry id plus its user, start, end and both auto flags must be
 * supplied together.
 */
@Keep
data class DeleteTimeEntryRequest(
    @c_2("id")
    val id: Int,
    @c_2("user_id")
    val userId: Int,
    @c_2("start")
    val start: String,
    @c_2("end")
    val end: String,
    @c_2("auto_start")
    val autoStart: Boolean,
    @c_2("auto_end")
    val autoEnd: Boolean,
)
