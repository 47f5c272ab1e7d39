package com.solvinia.chat.network.conversation.messages

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

import com.solvinia.chat.network.conversation.MessageState

/**
 * Only fields tagged with c_2 carry a serialized key; isNew, isResend, displayUserNameOnGroups and
 * isMediaLoading have none and default to false.
 */
@Keep
data class MessageItem(
    @c_2("id") val id: String,
    @c_2("alignment") val alignment: Int,
    @c_2("local_id") val localId: String,
    @c_2("message") val message: String?,
    @c_2("time") val time: String? = null,
    @c_2("type") val type: Int,
    @c_2("user_uid") val userUid: String? = null,
    @c_2("initials") val initials: String? = null,
    @c_2("name") val name: String? = null,
    @c_2("avatar") val avatar: String? = null,
    @c_2("thumbnail") var thumbnail: String? = null,
    @c_2("file") var file: String? = null,
    @c_2("message_state") var messageState: MessageState? = null,
    @c_2("preview_uri") val previewUri: String? = null,
    var isNew: Boolean = false,
    val isResend: Boolean = false,
    val displayUserNameOnGroups: Boolean = false,
    val isMediaLoading: Boolean = false,
)
