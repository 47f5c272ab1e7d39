package com.solvinia.chat.ui.conversationslist.data;

import com.solvinia.chat.network.conversations.ConversationsResponse;

import io.reactivex.Single;

import l7.f_2;
import l7.t_2;

public interface ConversationListService {

  /**
   * page is sent as a query parameter on the conversations endpoint.
   */
  @f_2("conversations")
  Single<ConversationsResponse> getConversations(
      @t_2("page") int page
  );
}
