/*
 * Implements the conversation-list repository over a socket connector, a remote service and the
 * local database, wrapping each operation in an RxJava type that runs on the io scheduler. A
 * remote page fetch refreshes the cache: once the response arrives it calls the DAO's
 * deleteMessage, stores the page's conversations under the given user id, and then passes the
 * response on unchanged. The local read turns cached rows back into a response through
 * ConversationMapper. Nothing here runs until the returned Completable or Single is subscribed.
 */
package com.solvinia.chat.ui.conversationslist.data

import com.solvinia.chat.database.ChatDatabase
import com.solvinia.chat.database.entities.MessageEntity
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.conversations.ConversationsResponse
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.SocketConnectable
import com.solvinia.chat.ui.conversationslist.domain.ConversationListRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

internal class ConversationListRepositoryImpl @Inject constructor(
    private val socketConnectable: SocketConnectable,
    private val conversationListService: ConversationListService,
    private val chatDatabase: ChatDatabase
) : ConversationListRepository {
    /**
     * The doOnSubscribe hook calls connect() before the callable registers the listener. Both run
     * on the io thread because subscribeOn sits below them in the chain.
     */
    override fun connectSocket(socketEventListener: AppSocket.SocketEventListener): Completable {
        return Completable.fromCallable {
            socketConnectable.addListener(socketEventListener)
        }
            .doOnSubscribe { socketConnectable.connect() }
            .subscribeOn(Schedulers.io())
    }

    override fun disconnectSocket(): Completable = Completable.fromCallable {
        socketConnectable.disconnect()
    }
        .subscribeOn(Schedulers.io())

    override fun getConversationList(page: Int, userUid: String): Single<ConversationsResponse> =
        conversationListService.getConversations(page)
            .map {
                // Both steps run inside map, so they happen only after the service emits a
                // response. If either step throws, the Single ends in that error instead of
                // delivering the page.
                clearMessages()
                saveConversations(it.conversations, userUid)
                it
            }
            .subscribeOn(Schedulers.io())

    override fun getConversationListLocally(userUid: String): Single<ConversationsResponse> =
        chatDatabase.conversationDao().getConversationList(userUid)
            .map { ConversationMapper.mapEntityToRawData(it) }
            .subscribeOn(Schedulers.io())

    /**
     * The user id is written into every entity, so that getConversationListLocally can later
     * select rows by user.
     */
    private fun saveConversations(list: List<ConversationsItem>, userUid: String) {
        val mappedList = ConversationMapper.mapRawDataToEntity(list, userUid)
        chatDatabase.conversationDao().saveConversationList(mappedList)
    }


    override fun getUnsentMessages(): Single<List<MessageEntity>> {
        return chatDatabase.unsentMessageDao().getAllUnsentMessages()
            .subscribeOn(Schedulers.io())
    }

    private fun clearMessages() {
        chatDatabase.conversationDao().deleteMessage()
    }
}
