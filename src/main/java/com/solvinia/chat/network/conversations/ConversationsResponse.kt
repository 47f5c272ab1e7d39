/*
 * Holds one page of conversation items parsed from JSON by Gson, along with the paginator sent
 * with them.
 */
package com.solvinia.chat.network.conversations

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.solvinia.chat.network.conversation.paginator.Paginator

@Keep
data class ConversationsResponse(
    @SerializedName("paginator")
    val paginator: Paginator,
    @SerializedName("conversations")
    val conversations: List<ConversationsItem>
)
