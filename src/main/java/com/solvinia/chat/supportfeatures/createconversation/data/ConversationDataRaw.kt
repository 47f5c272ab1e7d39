/*
 * Raw Gson model of a conversation, as returned by the create-conversation call, read from
 * snake_case keys; only id is non-null, so any other absent key decodes as null.
 */
package com.solvinia.chat.supportfeatures.createconversation.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvinia.chat.network.conversation.MessageState

/**
 * canReadUnread, messageRead and messageState are var, so code holding an instance can change them
 * after parsing, which also changes this data class's equals and hashCode.
 */
@Keep
data class ConversationDataRaw(
    @SerializedName("id")
    val id: String,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("is_group")
    val isGroup: Boolean?,
    @SerializedName("last_message")
    val lastMessage: String?,
    @SerializedName("message_id")
    val messageId: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("initials")
    val initials: String?,
    @SerializedName("can_read_unread")
    var canReadUnread: Boolean?,
    @SerializedName("message_read")
    var messageRead: Boolean?,
    @SerializedName("message_state")
    var messageState: MessageState?,
    @SerializedName("is_read_only")
    val isReadOnly: Boolean?
)
