/*
 * Reads a server reply that pairs a message with conflict details parsed from the "errors" key.
 */
package tech.branozo.atto.ui.scheduling.data.model.raw

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageWithConflictsRaw(
    @SerializedName("message")
    val message: String?,
    @SerializedName("errors")
    val conflictErrorRaw: ConflictErrorRaw?
)
