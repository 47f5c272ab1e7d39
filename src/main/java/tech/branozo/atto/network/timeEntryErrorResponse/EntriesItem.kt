/*
 * One error entry with id and label; is_time_off defaults to false, and the class implements
 * java.io.Serializable.
 */
package tech.branozo.atto.network.timeEntryErrorResponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EntriesItem(
    @SerializedName("id")
    val id: String,
    @SerializedName("label")
    val label: String,
    @SerializedName("is_time_off")
    val isTimeOff: Boolean = false
) : Serializable
