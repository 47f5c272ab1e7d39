/*
 * Reads a message and an id list; unlike the other models these types are non-null, which Gson
 * does not enforce.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NewShiftResponse(
    @SerializedName("message")
    val message: String,
    @SerializedName("ids")
    val ids: List<String>
)
