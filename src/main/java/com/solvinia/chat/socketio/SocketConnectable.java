/*
 * Declares the socket operations the app relies on: connecting and disconnecting, registering an
 * event listener, and per-conversation typing signals, message sending and seen receipts.
 */
package com.solvinia.chat.socketio;

import com.solvinia.chat.socketio.models.Message;

public interface SocketConnectable {
    void connect();

    void disconnect();

    void addListener(AppSocket.SocketEventListener listener);

    void typing(String conversationId);

    void stopTyping(String conversationId);

    void sendMessage(Message message);

    void seen(String conversationId, String messageId);
}
