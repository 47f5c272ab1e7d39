/*
 * Carries the same two keys as SocketTypingEventData: a conversation id and a user uid.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Typing(
    @field:SerializedName("conversationId")
    val conversationId: String,

    @field:SerializedName("userUid")
    val userUid: String
)
