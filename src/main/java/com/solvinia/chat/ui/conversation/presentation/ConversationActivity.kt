/*
 * Drives one chat conversation screen: onCreate injects dependencies, reads IntentArguments, sets
 * up the reversed message list and the input, subscribes to both view models' LiveData, then
 * connects the socket and requests details and the first page. Pages arrive through
 * chatViewModel.messagesLiveData into showMessages, which replaces the list for page 1 and appends
 * later pages. socketEventListener feeds new messages, typing and delivered or seen states from
 * socket callbacks onto the UI thread. Text goes over the socket while isOnline holds and is
 * stored as unsent otherwise; media goes through a WorkManager upload whose progress triggers the
 * socket send. All these paths write to the one adapter.
 */
package com.solvinia.chat.ui.conversation.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.solvinia.chat.base.ViewModelFactory
import com.solvinia.chat.databinding.ActivityConversationBinding
import com.solvinia.chat.di.component.DaggerConversationComponent
import com.solvinia.chat.network.Status
import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.network.conversation.messages.MessagesResponse
import com.solvinia.chat.network.conversationdetails.ConversationDetails
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.models.Message
import com.solvinia.chat.ui.chatdetails.ChatDetailsActivity
import com.solvinia.chat.ui.chatgroupdetails.GroupChatDetailsActivity
import com.solvinia.chat.ui.conversation.MediaSizeUtils
import com.solvinia.chat.ui.conversation.data.AttachmentResponse
import com.solvinia.chat.ui.conversation.presentation.adapter.ConversationAdapter
import com.solvinia.chat.ui.conversation.presentation.filesizelimitdialog.FileSizeExceedDialog
import com.solvinia.chat.ui.conversation.presentation.viewmedia.ViewMediaActivity
import com.solvinia.chat.ui.conversation.workers.UploadMediaWorker
import com.solvinia.chat.ui.internetconnection.domain.NetworkState
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone
import com.solvinia.chat.viewmodels.ChatViewModel
import java.io.Serializable
import java.util.UUID
import javax.inject.Inject

/**
 * One conversation: its messages page by page (newest first, list drawn bottom-up), sending text
 * over the socket or keeping it unsent while offline, media through UploadMediaWorker, typing,
 * delivered and seen states, and the way to the chat or group details.
 */
class ConversationActivity : AppCompatActivity() {

    /**
     * What a caller passes to open a conversation; only the id is required.
     */
    data class IntentArguments(
        val conversationId: String,
        val conversationName: String = "",
        val conversationInitials: String = "",
        val conversationAvatar: String = "",
        val isGroup: Boolean = false,
    ) : Serializable

    companion object {
        private const val ARGUMENTS = "conversation_arguments"

        /**
         * Callers should build the intent here so onCreate finds IntentArguments under ARGUMENTS;
         * any other intent yields only an id, with an empty name and isGroup false.
         */
        fun newIntent(context: Context, arguments: IntentArguments): Intent =
            Intent(context, ConversationActivity::class.java).putExtra(ARGUMENTS, arguments)
    }

    /**
     * Set by injectDependencies in onCreate; the view model must not be touched before that.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first use through the injected factory, so the first access, in observeViewModels,
     * comes after injectDependencies has run.
     */
    private val viewModel: ConversationViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ConversationViewModel::class.java]
    }
    /**
     * Uses the default factory and serves the request side: message pages and conversation
     * details.
     */
    private val chatViewModel: ChatViewModel by viewModels()

    private lateinit var binding: ActivityConversationBinding
    private lateinit var arguments: IntentArguments
    /**
     * May be null; every use goes through ?., so a missing user gives an empty or null uid rather
     * than a crash.
     */
    private val currentUser by lazy(CurrentUserProvider())

    var adapter: ConversationAdapter? = null
    var unreadCount = 0
    var isLastPage = false
    /**
     * True from loadPage until the next messages result arrives, whatever that result's status.
     */
    var isLoadingMessages = false
    /**
     * The last page number the server reported; loadNextPage asks for the one after it.
     */
    private var currentPage = 1
    /**
     * Assumed true until networkConnection first reports; sendText reads it to choose between the
     * socket and local storage.
     */
    private var isOnline = true
    /**
     * Null until the details load successfully; openDetails does nothing while it is null.
     */
    private var conversationDetails: ConversationDetails? = null

    private val conversationId: String
        get() = arguments.conversationId

    /**
     * Registered as a property initializer so it exists before the activity starts, as the result
     * API requires; the picked URIs, possibly none, go to sendMedia.
     */
    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris -> sendMedia(uris) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        injectDependencies()

        // Falls back to a bare id when the extra is missing or of another type, for example an
        // intent carrying only a "conversationId" string; with neither, the id is empty.
        @Suppress("DEPRECATION")
        arguments = intent.getSerializableExtra(ARGUMENTS) as? IntentArguments
            ?: IntentArguments(intent.getStringExtra("conversationId").orEmpty())

        // initList needs arguments (isGroup and the name), and the adapter must exist before the
        // observers or the socket can deliver messages into it.
        initList()
        initInput()
        observeViewModels()

        viewModel.connectSocket(socketEventListener)
        viewModel.networkConnectionChange()
        chatViewModel.getConversationDetails(conversationId)
        // Only page 1 shows the progress bar; later pages load without it.
        loadPage(1)
    }

    override fun onDestroy() {
        // Sent before disconnecting, so the stop-typing event still has a socket to go out on.
        viewModel.stopTyping(conversationId)
        viewModel.disconnectSocket()
        super.onDestroy()
    }

    private fun injectDependencies() =
        DaggerConversationComponent.builder().build().inject(this)

    private fun initList() {
        // With reverseLayout true, position 0 is drawn at the bottom, so the newest message, which
        // comes first in each page, sits just above the input.
        val manager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        adapter = ConversationAdapter(
            this,
            currentUser?.userUid.orEmpty(),
            mutableListOf(),
            arguments.isGroup,
            ConversationAdapter.ClickListenerEntity(
                onPreviewImage = { openMedia(it, false) },
                onPreviewVideo = { openMedia(it, true) },
                onUnreadMessagesCount = {},
                onResendMessageClick = { resendMessage(it) },
                onDeleteMessage = { deleteUnsentMessage(it) },
            )
        )
        binding.rcvConversation.layoutManager = manager
        binding.rcvConversation.adapter = adapter
        binding.rcvConversation.addOnScrollListener(AdapterPaginationScrollListener(this, manager))
        binding.conversationBar.root.setOnClickListener { openDetails() }
        // The bar names the conversation: as its opener passed it, then as its details give it.
        barName().text = arguments.conversationName
    }

    private fun initInput() {
        binding.imgSend.setOnClickListener { sendTextMessage() }
        binding.imgAdd.setOnClickListener { pickMedia.launch("*/*") }
        binding.messageEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Every edit sends one event: typing while any non-blank text remains, and
                // stopTyping once the field is blank, for example after a send clears it.
                if (editable.isNullOrBlank()) viewModel.stopTyping(conversationId) else viewModel.typing(conversationId)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun barName(): android.widget.TextView = binding.conversationBar.root.findViewById(com.solvinia.chat.R.id.txtName)

    private fun observeViewModels() {
        // Every result, success or failure, clears the loading flag and hides the bar, so a failed
        // page can be requested again; only a SUCCESS carrying data is shown.
        chatViewModel.messagesLiveData.observe(this) { state ->
            isLoadingMessages = false
            binding.progressBar.gone()
            val response = state.data
            if (state.status == Status.SUCCESS && response != null) showMessages(response)
        }
        chatViewModel.conversationDetailsLiveData.observe(this) { state ->
            if (state.status == Status.SUCCESS) conversationDetails = state.data as? ConversationDetails
            conversationDetails?.name?.let { barName().text = it }
        }
        viewModel.unsentMessages.observe(this) { unsent ->
            if (unsent.isNotEmpty()) adapter?.addNewMessages(unsent.toMutableList())
        }
        viewModel.networkConnection.observe(this) { state ->
            isOnline = state == NetworkState.Connected
        }
    }

    private fun loadPage(page: Int) {
        isLoadingMessages = true
        if (page == 1) binding.progressBar.visible()
        chatViewModel.getMessages(conversationId, page, arguments.isGroup)
    }

    private fun showMessages(response: MessagesResponse) {
        currentPage = response.paginator.currentPage
        // For example, page 2 with lastPage 3 leaves this false, while page 3 of 3, or an empty
        // conversation reporting 1 of 1, sets it.
        isLastPage = response.paginator.currentPage >= response.paginator.lastPage
        // Page 1, or a paginator reporting 0, replaces the whole list and drops anything shown
        // before, which is why the stored unsent messages are fetched again afterwards.
        if (response.paginator.currentPage <= 1) {
            // A page without a messages key loads as an empty list, and the unread count still
            // comes from the same response.
            adapter?.loadMessages(response.messages.orEmpty().toMutableList())
            unreadCount = response.unreadMessage ?: 0
            updateUnreadBadge(unreadCount)
            // Only the newest message is reported, and markMessageSeen skips it unless its
            // alignment is -1.
            response.messages?.firstOrNull()?.let { markMessageSeen(it) }
            viewModel.getUnsentMessages(conversationId)
        } else {
            // Later pages hold older messages; appended at the end, they are drawn at the top by
            // the reversed layout.
            adapter?.addMessages(response.messages.orEmpty().toMutableList())
        }
    }

    fun loadNextPage() {
        loadPage(currentPage + 1)
    }

    fun isChatSubscribed(): Boolean = HasChatSubscriptionProvider().invoke()

    fun markMessageSeen(messageItem: MessageItem) {
        // Messages built by this screen carry alignment 1 and an empty id, so the user's own
        // messages are never reported as seen.
        if (messageItem.alignment == -1 && messageItem.id.isNotBlank()) {
            viewModel.seen(conversationId, messageItem.id)
        }
    }

    fun updateUnreadBadge(count: Int) {
        binding.txtNewMessages.text = count.toString()
        binding.txtNewMessages.visibleOrGone(UnreadMessagesProvider(count))
    }

    /**
     * Online the message goes out over the socket and waits for the server's echo; offline it is
     * stored as unsent and shown with the retry button.
     */
    private fun sendTextMessage() {
        // Surrounding whitespace is dropped; blank input sends nothing and leaves the field as it
        // is.
        val text = binding.messageEditText.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) return
        binding.messageEditText.setText("")
        // The random local id is what resend, delete and media updates use to find this item in
        // the adapter and in the store.
        sendText(text, UUID.randomUUID().toString())
    }

    private fun sendText(text: String, localId: String) {
        // The id stays empty until the server assigns one; isResend is set when the message is
        // created offline, so the retry state shows from the start.
        val item = MessageItem(
            id = "", alignment = 1, localId = localId, message = text, type = 1,
            userUid = currentUser?.userUid, isResend = !isOnline
        )
        adapter?.addMessage(item)
        if (isOnline) {
            viewModel.sendMessage(Message(localId, conversationId, 1, text, userUid = currentUser?.userUid))
        } else {
            viewModel.saveMessage(item, conversationId)
        }
        viewModel.stopTyping(conversationId)
    }

    /**
     * Resending drops the stored copy and sends the text again under the same local id.
     */
    private fun resendMessage(messageItem: MessageItem) {
        // The item is removed from the store and the list first, so sendText adds it back once
        // rather than as a duplicate; if the device is still offline it is stored again under the
        // same id.
        viewModel.deleteSavedMessage(messageItem.localId)
        adapter?.deleteMessage(messageItem.localId)
        sendText(messageItem.message.orEmpty(), messageItem.localId)
    }

    private fun deleteUnsentMessage(localId: String) {
        viewModel.deleteSavedMessage(localId)
        adapter?.deleteMessage(localId)
    }

    /**
     * Files over the size limit are left out and the limit dialog is shown; the rest are shown at
     * once and uploaded by UploadMediaWorker, whose progress carries each stored file back to be
     * sent as a message.
     */
    private fun sendMedia(uris: List<Uri>) {
        if (uris.isEmpty()) return
        // The callback reports whether any file was dropped; only the files under the limit are
        // returned.
        val valid = MediaSizeUtils.filterOutLargeFiles(this, uris) { hasLargeFile ->
            if (hasLargeFile) FileSizeExceedDialog(this).show()
        }
        if (valid.isEmpty()) return
        val items = valid.map { uri ->
            val type = if (contentResolver.getType(uri)?.startsWith("video/") == true) 3 else 2
            MessageItem(
                id = "", alignment = 1, localId = UUID.randomUUID().toString(), message = null, type = type,
                userUid = currentUser?.userUid, previewUri = uri.toString(), isMediaLoading = true
            )
        }
        // Each file is shown at once as a loading item with its local preview, before any upload
        // starts.
        items.forEach { adapter?.addMessage(it) }
        val request = OneTimeWorkRequestBuilder<UploadMediaWorker>()
            .setInputData(workDataOf("conversationId" to conversationId, UploadMediaWorker.MEDIA to Gson().toJson(items)))
            .addTag(UploadMediaWorker.TAG)
            .build()
        val workManager = WorkManager.getInstance(this)
        workManager.enqueue(request)
        // The observer is tied to this activity's lifecycle. Each progress value names one
        // uploaded file by its localId, and reports without MEDIA, such as the initial empty
        // progress, are skipped.
        workManager.getWorkInfoByIdLiveData(request.id).observe(this) { info ->
            val json = info?.progress?.getString(UploadMediaWorker.MEDIA) ?: return@observe
            val uploaded = Gson().fromJson(json, AttachmentResponse::class.java) ?: return@observe
            adapter?.updateMedia(uploaded.localId)
            viewModel.sendMessage(
                Message(uploaded.localId, conversationId, uploaded.type, file = uploaded.file, userUid = currentUser?.userUid)
            )
        }
    }

    private fun openMedia(url: String, isVideo: Boolean) {
        startActivity(Intent(this, ViewMediaActivity::class.java).putExtra("url", url).putExtra("isVideo", isVideo))
    }

    private fun openDetails() {
        val details = conversationDetails ?: return
        // The isGroup flag from the opener, not the loaded details, decides which details screen
        // opens.
        val screen = if (arguments.isGroup) GroupChatDetailsActivity::class.java else ChatDetailsActivity::class.java
        startActivity(Intent(this, screen).putExtra("details", details))
    }

    /**
     * Socket callbacks may arrive off the main thread, so each one posts its work with
     * runOnUiThread and ignores events for other conversations.
     */
    private val socketEventListener = AppSocket.SocketEventListener(
        onNewMessage = { received ->
            runOnUiThread {
                if (received.conversation.id == conversationId) {
                    adapter?.addOrUpdate(received.message)
                    // Each incoming message is also reported as seen, subject to the alignment
                    // check in markMessageSeen.
                    markMessageSeen(received.message)
                }
            }
        },
        onSeenMessage = { seen ->
            runOnUiThread {
                if (seen.conversationId == conversationId) {
                    // A seen report also marks the message delivered and sent.
                    adapter?.updateState(seen.messageId, MessageState(delivered = true, seen = true, sent = true))
                }
            }
        },
        onDeliverMessage = { delivered ->
            runOnUiThread {
                if (delivered.conversationId == conversationId) {
                    // A delivery report sets seen to false, so a late delivery event can downgrade
                    // a message already marked seen.
                    adapter?.updateState(delivered.messageId, MessageState(delivered = true, seen = false, sent = true))
                }
            }
        },
        onStopTyping = { typing ->
            runOnUiThread {
                if (typing.conversationId == conversationId) binding.userTypingView.gone()
            }
        },
        onTyping = { typing ->
            runOnUiThread {
                if (typing.conversationId == conversationId) binding.userTypingView.visible()
            }
        },
    )
}
