package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking; field names match SocketTypingEventData.
 */
@Keep
data class Typing(
    @field:c_2("conversationId")
    val conversationId: String,

    @field:c_2("userUid")
    val userUid: String
)
