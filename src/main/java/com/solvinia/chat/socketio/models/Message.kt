package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking and renaming. Only localId, conversationId and messageType are required; the
 * other four fields default to null.
 */
@Keep
data class Message(
    @field:c_2("localId")
    val localId: String,

    @field:c_2("conversationId")
    val conversationId: String,

    @field:c_2("messageType")
    val messageType: Int,

    @field:c_2("message")
    val message: String? = null,

    @field:c_2("thumb")
    val thumb: String? = null,

    @field:c_2("file")
    val file: String? = null,

    @field:c_2("userUid")
    val userUid: String? = null
)
