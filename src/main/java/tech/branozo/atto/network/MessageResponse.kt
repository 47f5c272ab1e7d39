/*
 * Gson model for a JSON body holding a single message string.
 */
package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageResponse(
        @SerializedName("message")
        val message: String
)
