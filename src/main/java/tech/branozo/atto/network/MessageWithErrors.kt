/*
 * Gson model pairing a message string with its list of error strings.
 */
package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageWithErrors(
        @SerializedName("message")
        val message: String,
        @SerializedName("errors")
        val errors: List<String>
)
