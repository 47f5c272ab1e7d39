/*
 * Connects the conversation screen to ConversationRepository and the network-status use case
 * through RxJava. Each public method starts one stream, moves its results onto the Android main
 * thread and passes the subscription to addToDisposable from BaseRxViewModel. Most operations only
 * log their outcome through Logger. Only two results reach the UI: the unsent-message list and the
 * network state, each exposed as read-only LiveData over a private MutableLiveData. Methods never
 * call one another, so the caller controls the order, such as connecting before sending.
 */
package com.solvinia.chat.ui.conversation.presentation

import io.reactivex.android.schedulers.AndroidSchedulers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.solvinia.chat.base.BaseRxViewModel
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.ui.conversation.domain.ConversationRepository
import com.solvinia.chat.ui.internetconnection.domain.NetworkState
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase

import logging.Logger

class ConversationViewModel(
    private val conversationRepository: ConversationRepository,
    private val observeNetworkStatusUseCase: ObserveNetworkStatusUseCase
) : BaseRxViewModel() {

    /**
     * Holds the unsent messages from the last successful getUnsentMessages call; it stays unset
     * until then, and a failed load keeps the previous list.
     */
    private val _unsentMessages = MutableLiveData<List<MessageItem>>()
    val unsentMessages: LiveData<List<MessageItem>>
        get() = _unsentMessages
    /**
     * Only networkConnectionChange writes this, so observers receive nothing until that method has
     * been called.
     */
    private val _networkConnection = MutableLiveData<NetworkState>()
    val networkConnection: LiveData<NetworkState>
        get() = _networkConnection

    /**
     * The listener goes straight to the repository, so socket events reach the caller's listener;
     * this subscription only logs whether the connection succeeded or failed.
     */
    fun connectSocket(socketEventListener: AppSocket.SocketEventListener) {
        conversationRepository.connectSocket(socketEventListener)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logSocketConnected() }, { logSocketConnectError(it) })
            .also { addToDisposable(it) }
    }

    /**
     * Like saveMessage, this does not refresh unsentMessages; the old list stays until
     * getUnsentMessages runs again.
     */
    fun deleteSavedMessage(messageId: String) {
        conversationRepository.deleteMessage(messageId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logDeleteSuccess() }, { logDeleteError(it) })
            .also { addToDisposable(it) }
    }

    fun disconnectSocket() {
        conversationRepository.disconnectSocket()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logSocketDisconnected() }, { logSocketDisconnectError(it) })
            .also { addToDisposable(it) }
    }

    /**
     * Each call adds another subscription without cancelling earlier ones, so repeated calls leave
     * several subscriptions posting into the same LiveData.
     */
    fun networkConnectionChange() {
        observeNetworkStatusUseCase()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { postNetworkState(it) }
            .also { addToDisposable(it) }
    }

    /**
     * Only success or failure is logged, and nothing is posted to unsentMessages.
     */
    fun saveMessage(message: MessageItem, conversationId: String) {
        conversationRepository.saveMessage(message, conversationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logSaveSuccess() }, { logSaveError(it) })
            .also { addToDisposable(it) }
    }

    fun seen(conversationId: String, messageId: String) {
        conversationRepository.seen(conversationId, messageId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logSeenSuccess() }, { logSeenError(it) })
            .also { addToDisposable(it) }
    }

    fun sendMessage(message: Message) {
        conversationRepository.sendMessage(message)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logSendSuccess() }, { logSendError(it) })
            .also { addToDisposable(it) }
    }

    fun stopTyping(conversationId: String) {
        conversationRepository.stopTyping(conversationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logTypingStopped() }, { logTypingStopError(it) })
            .also { addToDisposable(it) }
    }

    fun typing(conversationId: String) {
        conversationRepository.typing(conversationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ logTypingStarted() }, { logTypingStartError(it) })
            .also { addToDisposable(it) }
    }

    /**
     * The emitted list replaces the value of unsentMessages, and an empty list is posted as well,
     * so observers can clear their view.
     */
    fun getUnsentMessages(conversationId: String) {
        conversationRepository.getUnsentMessages(conversationId)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ postUnsentMessages(it) }, { logFetchUnsentMessagesError(it) })
            .also { addToDisposable(it) }
    }

    private fun logSocketConnected() {
        Logger.debug("Socket connected")
    }

    private fun logSocketConnectError(e: Throwable) {
        Logger.error("Socket connection error: $e")
    }

    private fun logTypingStarted() {
        Logger.debug("Typing started")
    }

    private fun logTypingStartError(e: Throwable) {
        Logger.error("typing start error: $e")
    }

    private fun logTypingStopped() {
        Logger.debug("Typing stopped")
    }

    private fun logTypingStopError(e: Throwable) {
        Logger.error("Typing stop error: $e")
    }

    private fun logSendSuccess() {
        Logger.debug("Message sent - success")
    }

    private fun logSendError(e: Throwable) {
        Logger.error("Message sent - error: $e")
    }

    private fun logSeenSuccess() {
        Logger.debug("Message seen")
    }

    private fun logSeenError(e: Throwable) {
        Logger.error("Message seen error: $e")
    }

    private fun logSaveSuccess() {
        Logger.debug("Saving message - success")
    }

    private fun logSaveError(e: Throwable) {
        Logger.error("Saving message - error: $e")
    }

    private fun logDeleteSuccess() {
        Logger.debug("Message deletion -  success")
    }

    private fun logDeleteError(e: Throwable) {
        Logger.error("Message deletion - error: $e")
    }

    private fun logSocketDisconnected() {
        Logger.debug("Socket disconnected")
    }

    private fun logSocketDisconnectError(e: Throwable) {
        Logger.error("Socket disconnecting error: $e")
    }

    /**
     * postValue delivers to the main thread asynchronously, even though observeOn already runs
     * this there; if two values are posted before delivery, observers see only the later one.
     */
    private fun postUnsentMessages(list: List<MessageItem>) {
        _unsentMessages.postValue(list)
    }

    private fun logFetchUnsentMessagesError(e: Throwable) {
        Logger.error("Fetching unsent messages error: $e")
    }

    /**
     * Follows the same posting rule as postUnsentMessages, so rapid network changes can collapse
     * into the last one.
     */
    private fun postNetworkState(state: NetworkState) {
        _networkConnection.postValue(state)
    }

}
