/*
 * Gson request body; each field is written under the JSON key named in its annotation.
 */
package tech.branozo.atto.ui.coverrequest.data.body

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RequestCoverBody(
    @SerializedName("shift_id") val shiftId: String,
    @SerializedName("note") val note: String,
    @SerializedName("shift_covers") val shiftCovers: List<String>
)
