package com.solvinia.chat.network.conversation.messages

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import com.solvinia.chat.network.conversation.MessageState

/**
 * Only fields tagged with SerializedName carry a serialized key; isNew, isResend, displayUserNameOnGroups and
 * isMediaLoading have none and default to false.
 */
@Keep
data class MessageItem(
    @SerializedName("id") val id: String,
    @SerializedName("alignment") val alignment: Int,
    @SerializedName("local_id") val localId: String,
    @SerializedName("message") val message: String?,
    @SerializedName("time") val time: String? = null,
    @SerializedName("type") val type: Int,
    @SerializedName("user_uid") val userUid: String? = null,
    @SerializedName("initials") val initials: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("avatar") val avatar: String? = null,
    @SerializedName("thumbnail") var thumbnail: String? = null,
    @SerializedName("file") var file: String? = null,
    @SerializedName("message_state") var messageState: MessageState? = null,
    @SerializedName("preview_uri") val previewUri: String? = null,
    var isNew: Boolean = false,
    val isResend: Boolean = false,
    val displayUserNameOnGroups: Boolean = false,
    val isMediaLoading: Boolean = false,
)
