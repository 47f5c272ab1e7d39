/*
 * Request body that Gson serializes as one boolean "notification" field.
 */
package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NotificationBody(
    @SerializedName("notification")
    val notification: Boolean
)
