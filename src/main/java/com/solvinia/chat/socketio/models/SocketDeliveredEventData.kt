package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept intact under shrinking; all three identifiers are required non-null strings.
 */
@Keep
data class SocketDeliveredEventData(
    @field:c_2("conversationId")
    val conversationId: String,
    @field:c_2("userUid")
    val userUid: String,
    @field:c_2("messageId")
    val messageId: String,
)
