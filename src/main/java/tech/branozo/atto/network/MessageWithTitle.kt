/*
 * Gson model for a title and description pair, nested inside MessageWithTitleResponse.
 */
package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageWithTitle(
        @SerializedName("title")
        val title: String,
        @SerializedName("description")
        val description: String
)
