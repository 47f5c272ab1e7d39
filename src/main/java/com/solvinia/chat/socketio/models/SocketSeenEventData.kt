package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Same three required fields as SocketDeliveredEventData, kept from shrinking too.
 */
@Keep
data class SocketSeenEventData(
    @field:c_2("conversationId")
    val conversationId: String,
    @field:c_2("userUid")
    val userUid: String,
    @field:c_2("messageId")
    val messageId: String,
)
