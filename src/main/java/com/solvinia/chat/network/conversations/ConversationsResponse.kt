package com.solvinia.chat.network.conversations

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName
import com.solvinia.chat.network.conversation.paginator.Paginator

/**
 * One page of conversations, with the paging data in paginator.
 */
@Keep
data class ConversationsResponse(
    @JsonFieldName("paginator")
    val paginator: Paginator,
    @JsonFieldName("conversations")
    val conversations: List<ConversationsItem>
)
