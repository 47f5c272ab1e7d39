/*
 * Forwards each SocketConnectable call unchanged to the wrapped AppSocket, which holds all state
 * and guards.
 */
package com.solvinia.chat.socketio

import com.solvinia.chat.socketio.models.Message

class SocketConnectableImpl(private val appSocket: AppSocket) : SocketConnectable {
    /**
     * Needs to be called before any message, typing, seen or delivered event arrives, because
     * AppSocket's listener field is lateinit.
     */
    override fun addListener(
        listener: AppSocket.SocketEventListener
    ) {
        appSocket.addListener(listener)
    }

    override fun connect() {
        appSocket.connect()
    }

    override fun disconnect() {
        appSocket.disconnect()
    }

    override fun seen(conversationId: String, messageId: String) {
        appSocket.seen(conversationId, messageId)
    }

    /**
     * This call is not gated on connect() having found a user.
     */
    override fun sendMessage(message: Message) {
        appSocket.sendMessage(message)
    }

    override fun stopTyping(conversationId: String) {
        appSocket.stopTyping(conversationId)
    }

    override fun typing(conversationId: String) {
        appSocket.typing(conversationId)
    }

}
