/*
 * Data operations for the conversation list. These are socket connect and disconnect, a paged
 * conversation fetch with a query string, a query-only local variant and a list of unsent message
 * entities. Each returns Completable or Single, so work starts on subscription.
 */
package com.solvinia.chat.ui.conversationslist.domain;

import com.solvinia.chat.database.entities.MessageEntity;
import com.solvinia.chat.network.conversations.ConversationsResponse;
import com.solvinia.chat.socketio.AppSocket;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ConversationListRepository {
  Completable connectSocket(AppSocket.SocketEventListener authEventListener);

  Completable disconnectSocket();

  Single<ConversationsResponse> getConversationList(int page, String query);

  Single<ConversationsResponse> getConversationListLocally(String query);

  Single<List<MessageEntity>> getUnsentMessages();
}
