/*
 * Implements the conversation repository by passing live actions such as connecting, sending,
 * typing and seen receipts to the socket connection, and by keeping unsent messages in the
 * database through its DAO. Socket actions are wrapped in Completable.fromAction, so none of them
 * runs until a caller subscribes, and every returned stream is subscribed on the RxJava IO
 * scheduler. MessageMapper converts between stored rows and message items.
 */
package com.solvinia.chat.ui.conversation.data

import com.solvinia.chat.database.ChatDatabase
import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.SocketConnectable
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.ui.conversation.domain.ConversationRepository
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class ConversationRepositoryImpl(
    private val socketConnectable: SocketConnectable,
    private val chatDatabase: ChatDatabase,
) : ConversationRepository {

    /**
     * Registers the listener and then connects; andThen keeps that order, so the listener is in
     * place before the connection starts, and both steps run on the IO scheduler once subscribed.
     */
    override fun connectSocket(socketEventListener: AppSocket.SocketEventListener): Completable {
        return Completable.fromAction {
            addSocketListener(socketEventListener)
        }.andThen(Completable.create {
            connectSocketNow(it)
        }).subscribeOn(Schedulers.io())
    }

    private fun addSocketListener(socketEventListener: AppSocket.SocketEventListener) {
        socketConnectable.addListener(socketEventListener)
    }

    private fun connectSocketNow(it: CompletableEmitter) {
        socketConnectable.connect()
    }

    /**
     * Removes the stored unsent row with this id; the DAO work is subscribed on the IO scheduler.
     */
    override fun deleteMessage(messageId: String): Completable {
        return chatDatabase.unsentMessageDao().deleteMessage(messageId).subscribeOn(Schedulers.io())
    }

    override fun disconnectSocket(): Completable {
        return Completable.fromAction {
            disconnectSocketNow()
        }.subscribeOn(Schedulers.io())
    }

    private fun disconnectSocketNow() {
        socketConnectable.disconnect()
    }

    /**
     * Reads the stored unsent rows for this conversation and maps each one to a message item
     * flagged for resend.
     */
    override fun getUnsentMessages(conversationId: String): Single<List<MessageItem>> {
        return chatDatabase.unsentMessageDao().getUnsentMessages(conversationId)
            .map {
                toMessageItems(it)
            }.subscribeOn(Schedulers.io())
    }

    private fun toMessageItems(it: List<MessageEntity>): List<MessageItem> {
        return MessageMapper.mapEntityToRawData(it)
    }

    /**
     * The entity is built right away on the calling thread; only the DAO save waits for
     * subscription on the IO scheduler.
     */
    override fun saveMessage(message: MessageItem, conversationId: String): Completable {
        val entity = MessageMapper.mapRawDataToEntity(message, conversationId)
        return chatDatabase.unsentMessageDao().saveUnsentMessage(entity).subscribeOn(Schedulers.io())
    }

    /**
     * Sends a seen notice for messageId in conversationId over the socket, only when subscribed.
     */
    override fun seen(conversationId: String, messageId: String): Completable {
        return Completable.fromAction {
            markSeenNow(conversationId, messageId)
        }.subscribeOn(Schedulers.io())
    }

    private fun markSeenNow(conversationId: String, messageId: String) {
        socketConnectable.seen(conversationId, messageId)
    }

    override fun sendMessage(message: Message): Completable {
        return Completable.fromAction {
            sendMessageNow(message)
        }.subscribeOn(Schedulers.io())
    }

    private fun sendMessageNow(message: Message) {
        socketConnectable.sendMessage(message)
    }

    override fun stopTyping(conversationId: String): Completable {
        return Completable.fromAction {
            stopTypingNow(conversationId)
        }.subscribeOn(Schedulers.io())
    }

    private fun stopTypingNow(conversationId: String) {
        socketConnectable.stopTyping(conversationId)
    }

    override fun typing(conversationId: String): Completable {
        return Completable.fromAction {
            sendTypingNow(conversationId)
        }.subscribeOn(Schedulers.io())
    }

    private fun sendTypingNow(conversationId: String) {
        socketConnectable.typing(conversationId)
    }
}
