/*
 * Describes one chat message for Gson: a local id, a conversation id and a numeric type, with
 * text, thumbnail, file and sender uid optional.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep and the field-targeted names hold these exact JSON keys when the code is shrunk.
 */
@Keep
data class Message(
    @field:SerializedName("localId")
    val localId: String,

    @field:SerializedName("conversationId")
    val conversationId: String,

    @field:SerializedName("messageType")
    val messageType: Int,

    @field:SerializedName("message")
    val message: String? = null,

    @field:SerializedName("thumb")
    val thumb: String? = null,

    @field:SerializedName("file")
    val file: String? = null,

    @field:SerializedName("userUid")
    val userUid: String? = null
)
