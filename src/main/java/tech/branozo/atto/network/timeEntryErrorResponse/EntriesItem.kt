package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * isTimeOff is false when the key is absent from the response.
 */
data class EntriesItem(
    @c_2("id")
    val id: String,
    @c_2("label")
    val label: String,
    @c_2("is_time_off")
    val isTimeOff: Boolean = false
) : Serializable
