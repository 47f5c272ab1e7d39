/*
 * Retrofit interface with one GET call to the conversations path. The page number is sent as the
 * page query parameter, so page 2 requests conversations?page=2.
 */
package com.solvinia.chat.ui.conversationslist.data;

import com.solvinia.chat.network.conversations.ConversationsResponse;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ConversationListService {

  @GET("conversations")
  Single<ConversationsResponse> getConversations(
      @Query("page") int page
  );
}
