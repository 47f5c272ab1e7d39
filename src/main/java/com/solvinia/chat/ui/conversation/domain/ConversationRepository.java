/*
 * Operations for one open conversation. Socket connect and disconnect, sending, seen, typing and
 * stop-typing events all return Completable. Saving and deleting a message and listing a
 * conversation's unsent messages as a Single are also covered. Callers must subscribe before any
 * work runs.
 */
package com.solvinia.chat.ui.conversation.domain;

import com.solvinia.chat.network.conversation.messages.MessageItem;
import com.solvinia.chat.socketio.AppSocket;
import com.solvinia.chat.socketio.models.Message;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface ConversationRepository {
  Completable connectSocket(AppSocket.SocketEventListener socketEventListener);

  Completable disconnectSocket();

  Completable sendMessage(Message message);

  Completable seen(String conversionId, String messageId);

  Completable typing(String conversionID);

  Completable stopTyping(String conversionId);

  Completable saveMessage(MessageItem messageItem, String conversationId);

  Completable deleteMessage(String messageId);

  Single<List<MessageItem>> getUnsentMessages(String conversationId);
}
