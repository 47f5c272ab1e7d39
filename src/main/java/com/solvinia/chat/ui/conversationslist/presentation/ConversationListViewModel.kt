/*
 * ViewModel for the conversation-list screen. It exposes list state and network state as read-only
 * LiveData backed by private mutable fields. Each public method starts an Rx stream, registers its
 * subscription through addToDisposable and observes results on the main thread. Loading a page
 * zips the chosen conversation source with the unsent messages, so each preview can show pending
 * text, and a failure of either source becomes the Error state. The outcome of socket connect and
 * disconnect is only logged and never reaches the view.
 */
package com.solvinia.chat.ui.conversationslist.presentation

import timber.log.Timber

import io.reactivex.android.schedulers.AndroidSchedulers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solvinia.chat.base.BaseRxViewModel
import com.solvinia.chat.network.conversations.ConversationsResponse
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.ui.conversationslist.domain.ConversationListRepository
import com.solvinia.chat.ui.conversationslist.domain.GetConversationsUseCase
import com.solvinia.chat.ui.conversationslist.domain.GetUnsentMessagesUseCase
import com.solvinia.chat.ui.internetconnection.domain.NetworkState
import com.solvinia.chat.ui.internetconnection.domain.ObserveNetworkStatusUseCase
import com.solvinia.chat.database.entities.MessageEntity
import io.reactivex.Single

internal class ConversationListViewModel(
    private val conversationListRepository: ConversationListRepository,
    private val observeNetworkStatusUseCase: ObserveNetworkStatusUseCase,
    private val getConversationsUseCase: GetConversationsUseCase,
    private val getUnsentMessagesUseCase: GetUnsentMessagesUseCase
) : BaseRxViewModel() {

    /**
     * Only Content or Error values are ever posted here. There is no initial value, so observers
     * receive nothing until the first load finishes.
     */
    private val conversationListState: MutableLiveData<ConversationListViewState> =
        MutableLiveData<ConversationListViewState>()
    val conversationList: LiveData<ConversationListViewState>
        get() = conversationListState

    private val networkConnectionState: MutableLiveData<NetworkState> =
        MutableLiveData<NetworkState>()
    val networkConnection: LiveData<NetworkState>
        get() = networkConnectionState

    /**
     * The subscription is held through addToDisposable, so the socket connect step does not run
     * again on its own once it has completed.
     */
    fun connectSocket(socketEventListener: AppSocket.SocketEventListener) {
        addToDisposable(
            conversationListRepository.connectSocket(socketEventListener)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                       logConnectSuccess()
                    },
                    {
                        logConnectError(it)
                    }
                )
        )
    }

    private fun logConnectSuccess() {
        Timber.d("success")
    }

    private fun logConnectError(it: Throwable) {
        Timber.e("error: $it")
    }

    fun disconnectSocket() {
        addToDisposable(
            conversationListRepository.disconnectSocket()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        logDisconnectSuccess()
                    },
                    {
                        logDisconnectError(it)
                    }
                )
        )
    }

    private fun logDisconnectSuccess() {
        Timber.d("success")
    }

    private fun logDisconnectError(it: Throwable) {
        Timber.e("error: $it")
    }

    /**
     * Each status the use case emits is forwarded to networkConnection. Calling this method again
     * adds another subscription, and both will then post.
     */
    fun networkConnectionChange() {
        addToDisposable(
            observeNetworkStatusUseCase()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        postNetworkState(it)
                    }
                )
        )
    }

    /**
     * Single.zip subscribes to both sources and emits only when both succeed. For example, an
     * online load of page 2 plus three stored unsent messages yields one merged response. If
     * either source fails, the zip fails and Error is posted.
     */
    fun getConversationList(page: Int, userUid: String) {
        addToDisposable(
            Single.zip(
                getConversationsUseCase.invoke(page, userUid),
                getUnsentMessagesUseCase.invoke()
            ) { conversationResponse, unsentMessages ->
                combineWithUnsentMessages(conversationResponse, unsentMessages)
            }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        postContent(it)
                    },
                    {
                        postError(it)
                    }
                )
        )
    }

    /**
     * postValue hands the value to the main looper. If several values are posted before it runs,
     * observers see only the latest.
     */
    private fun postContent(it: ConversationsResponse) {
        conversationListState.postValue(ConversationListViewState.Content(it))
    }

    private fun combineWithUnsentMessages(
        conversationList: ConversationsResponse,
        unsentMessages: List<MessageEntity>
    ): ConversationsResponse {
        return ConversationWithUnsentMessagesMapper.map(conversationList, unsentMessages)
    }

    /**
     * The throwable is dropped, so the view learns only that loading failed, not why.
     */
    private fun postError(it: Throwable) {
        conversationListState.postValue(ConversationListViewState.Error)
    }

    private fun postNetworkState(networkState: NetworkState) {
        networkConnectionState.postValue(networkState)
    }
}
