/*
 * Holds a response body made of a single "message" string.
 */
package com.solvinia.chat.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MessageResponse(
    @SerializedName("message") val message: String,
)
