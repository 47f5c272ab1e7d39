/*
 * Names a conversation and a user for Gson; both keys are required non-null strings.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocketTypingEventData(
    @field:SerializedName("conversationId")
    val conversationId: String,

    @field:SerializedName("userUid")
    val userUid: String
)
