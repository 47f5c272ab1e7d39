package com.solvinia.chat.ui.conversation.data

import com.solvinia.chat.database.ChatDatabase
import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.SocketConnectable
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.ui.conversation.domain.ConversationRepository
import io.reactivex.Completable as c_2
import io.reactivex.CompletableEmitter as d_2
import io.reactivex.Single as x_2
import io.reactivex.schedulers.Schedulers as a_2

internal class ConversationRepositoryImpl(
    private val socketConnectable: SocketConnectable,
    private val chatDatabase: ChatDatabase,
) : ConversationRepository {

    override fun connectSocket(socketEventListener: AppSocket.SocketEventListener): c_2 {
        // Registering the listener before connecting lets it see events raised during connect.
        return c_2.fromAction {
            addSocketListener(socketEventListener)
        }.andThen(c_2.create {
            // The emitter is never signalled, so this completable neither completes nor errors
            // from here.
            connectSocketNow(it)
        }).subscribeOn(a_2.io())
    }

    private fun addSocketListener(socketEventListener: AppSocket.SocketEventListener) {
        socketConnectable.addListener(socketEventListener)
    }

    private fun connectSocketNow(it: d_2) {
        socketConnectable.connect()
    }

    override fun deleteMessage(messageId: String): c_2 {
        return chatDatabase.unsentMessageDao().deleteMessage(messageId).subscribeOn(a_2.io())
    }

    override fun disconnectSocket(): c_2 {
        // Wrapping the call defers disconnect until subscription, on the scheduler chosen below.
        return c_2.fromAction {
            disconnectSocketNow()
        }.subscribeOn(a_2.io())
    }

    private fun disconnectSocketNow() {
        socketConnectable.disconnect()
    }

    /**
     * Rows are mapped to MessageItem on the subscribe scheduler, not the caller's thread.
     */
    override fun getUnsentMessages(conversationId: String): x_2<List<MessageItem>> {
        return chatDatabase.unsentMessageDao().getUnsentMessages(conversationId)
            .map {
                toMessageItems(it)
            }.subscribeOn(a_2.io())
    }

    private fun toMessageItems(it: List<MessageEntity>): List<MessageItem> {
        return MessageMapper.mapEntityToRawData(it)
    }

    override fun saveMessage(message: MessageItem, conversationId: String): c_2 {
        // Null message, user id or preview uri are stored as empty strings.
        val entity = MessageMapper.mapRawDataToEntity(message, conversationId)
        return chatDatabase.unsentMessageDao().saveUnsentMessage(entity).subscribeOn(a_2.io())
    }

    override fun seen(conversationId: String, messageId: String): c_2 {
        // Nothing reaches the socket until this completable is subscribed.
        return c_2.fromAction {
            markSeenNow(conversationId, messageId)
        }.subscribeOn(a_2.io())
    }

    private fun markSeenNow(conversationId: String, messageId: String) {
        socketConnectable.seen(conversationId, messageId)
    }

    override fun sendMessage(message: Message): c_2 {
        // Sending happens on subscription; building the completable alone sends nothing.
        return c_2.fromAction {
            sendMessageNow(message)
        }.subscribeOn(a_2.io())
    }

    private fun sendMessageNow(message: Message) {
        socketConnectable.sendMessage(message)
    }

    override fun stopTyping(conversationId: String): c_2 {
        return c_2.fromAction {
            stopTypingNow(conversationId)
        }.subscribeOn(a_2.io())
    }

    private fun stopTypingNow(conversationId: String) {
        socketConnectable.stopTyping(conversationId)
    }

    override fun typing(conversationId: String): c_2 {
        return c_2.fromAction {
            sendTypingNow(conversationId)
        }.subscribeOn(a_2.io())
    }

    private fun sendTypingNow(conversationId: String) {
        socketConnectable.typing(conversationId)
    }
}
