package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking; holds the same two fields as Typing.
 */
@Keep
data class SocketTypingEventData(
    @field:c_2("conversationId")
    val conversationId: String,

    @field:c_2("userUid")
    val userUid: String
)
