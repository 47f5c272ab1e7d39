/*
 * Shows the user's conversation list, loads it page by page, filters it by name and keeps rows
 * current from socket events. onCreateView inflates the binding, shows the shimmer, injects the
 * factory, then wires the UI and LiveData observers. onResume waits for an access token, then
 * connects the socket, starts network watching and fetches page 1. Responses reach
 * showConversations, which keeps the local conversations list and the adapter holding the same
 * rows in the same order. Swiping right toggles read state and swiping left asks before leaving a
 * conversation. onStop disconnects the socket.
 */
package com.solvinia.chat.ui.conversationslist.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvinia.chat.base.ViewModelFactory
import com.solvinia.chat.databinding.ConfirmBottomSheetDialogLayoutBinding
import com.solvinia.chat.databinding.FragmentConversationsBinding
import com.solvinia.chat.di.component.DaggerConversationComponent
import com.solvinia.chat.events.firebaseAnalytics.EventsName
import com.solvinia.chat.events.firebaseAnalytics.firebaseLogEvent
import com.solvinia.chat.initialization.ChatData
import com.solvinia.chat.initialization.ChatInitialization
import com.solvinia.chat.network.ApiState
import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.network.conversations.ConversationsResponse
import com.solvinia.chat.socketio.AppSocket
import com.solvinia.chat.socketio.models.response.OnDeliveredOrSeen
import com.solvinia.chat.socketio.models.response.OnMessageReceived
import com.solvinia.chat.ui.conversation.presentation.ConversationActivity
import com.solvinia.chat.ui.conversation.presentation.PaginationScrollListener
import com.solvinia.chat.ui.conversationslist.presentation.adapter.ConversationListAdapter
import com.solvinia.chat.ui.internetconnection.domain.NetworkState
import com.solvinia.chat.ui.newmessage.presentation.NewMessageActivity
import com.solvinia.chat.ui.nosubscription.presentation.NoSubscriptionActivity
import com.solvinia.chat.ui.widgets.ConfirmBottomSheetDialog
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.SharedPreferencesUtil
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.showSoftKeyboard
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.viewmodels.MainViewModel
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ConversationListFragment : Fragment() {

    private lateinit var binding: FragmentConversationsBinding
    /**
     * Set when the network reports Disconnected; the next Connected state clears it and reconnects
     * the socket once.
     */
    private var connectPending: Boolean = false
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Reads the lateinit viewModelFactory on first access, so that access must come after
     * injectDependencies; an earlier one throws UninitializedPropertyAccessException.
     */
    private  val conversationViewModel: ConversationListViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ConversationListViewModel::class.java]
    }
    /**
     * Null until initUI runs, which is why every use goes through a safe call.
     */
    private var conversationAdapter: ConversationListAdapter? = null
    private var itemTouchHelper: ConversationsItemTouchHelper? = null

    /**
     * Both flags start true so the scroll listener cannot request a page before the first response
     * sets them.
     */
    private var loading = true
    private var reachedLastPage = true
    /**
     * The page last requested; loadMoreItems raises it before the request, and the Error branch
     * lowers it again when that request fails.
     */
    private var currentPage = 1
    /**
     * Local copy of the rows, used for search filtering and for position lookups on right swipes,
     * so it must match the adapter row for row.
     */
    private var conversations = mutableListOf<ConversationsItem>()

    /**
     * Created with the default factory, unlike conversationViewModel, which needs the injected
     * one.
     */
    private val mainViewModel: MainViewModel by viewModels()

    /**
     * Read from preferences once per fragment instance; later changes to the stored user or
     * subscription are not seen here.
     */
    private val currentUser by lazy {
        SharedPreferencesUtil.getUser()
    }

    private val hasSubscription by lazy {
        SharedPreferencesUtil.hasChatSubscription()
    }

    private fun connectToSocket() {
        val socketListener = AppSocket.SocketEventListener(
            ::onMessageReceived,
            ::markRead,
            ::markDelivered,
            {},
            {}
        )
        // Without a subscription no socket is opened, so none of the listener callbacks fire.
        if (hasSubscription)
            conversationViewModel.connectSocket(socketListener)
    }

    private fun markDelivered(onDeliveredOrSeen: OnDeliveredOrSeen) {
        // If the fragment is detached, activity is null and the update is dropped.
        activity?.runOnUiThread {
            val status = MessageState(true, false, true)
            conversationAdapter?.updateConversationStatus(
                status,
                onDeliveredOrSeen.conversationId
            )
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. For example, a paginator with
     * currentPage 3 and lastPage 3 sets reachedLastPage to true, and scrolling stops asking for
     * pages. An empty later page leaves the rows as they are.
     */
    private fun showConversations(response: ConversationsResponse) {
        val filteredConversations = response.conversations.toMutableList()
        currentPage = response.paginator.currentPage
        reachedLastPage = response.paginator.currentPage == response.paginator.lastPage

        // The empty state appears only for an empty first page, so an empty refresh clears the
        // screen, not just the rows.
        if (currentPage == 1 && response.conversations.isEmpty()) {
            binding.emptyConversation.emptyConversationRoot.visible()
            binding.rcvChats.gone()
        } else {
            binding.rcvChats.visible()
            binding.emptyConversation.emptyConversationRoot.gone()
            if (response.paginator.currentPage == 1) {
                conversations = filteredConversations
                conversationAdapter?.loadConversations(filteredConversations)
            } else {
                conversations.addAll(filteredConversations)
                conversationAdapter?.loadConversations(filteredConversations, true)
            }
        }


        // A new watcher is added every time a response arrives, and it is never removed. Every
        // watcher runs on each edit, and each one filters the accumulated conversations list.
        // The one added last decides what the adapter ends up showing.
        binding.chatBar.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // An empty query restores the accumulated conversations list.
                if (editable == null || editable.isEmpty()) {
                    conversationAdapter?.loadConversations(conversations.toMutableList())
                } else {
                    val matchingConversations = mutableListOf<ConversationsItem>()
                    conversations.forEach { chat ->
                        if (chat.name?.lowercase(Locale.ROOT)
                                ?.contains(editable.toString().lowercase(Locale.ROOT)) == true
                        ) {
                            matchingConversations.add(chat)
                        }
                    }
                    conversationAdapter?.loadConversations(matchingConversations)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // Built and attached again on every response; the callback ignores the view holder and
        // passes only direction and adapter position to onSwipe.
        itemTouchHelper = ConversationsItemTouchHelper(
            requireContext(),
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
        ) { viewHolder, direction, position ->
            onSwipe(direction, position)
        }

        ItemTouchHelper(itemTouchHelper!!).attachToRecyclerView(binding.rcvChats)
        // Clearing the flag lets the scroll listener request the next page.
        loading = false
        binding.swipeRefreshLayout.isRefreshing = false
        // Both branches hide the progress bar; only a first-page response also hides the shimmer
        // shown by onCreateView.
        if (currentPage > 1) {
            binding.progressBar.gone()
        } else {
            binding.progressBar.gone()
            setLoading(false)
        }
    }

    /**
     * The query text is kept, so the filter stays applied after the bar is hidden.
     */
    private fun hideSearchBar() {
        binding.chatBar.searchRelativeLayout.gone()
        binding.chatBar.searchEditText.requestFocus()
        ChatUtils.hideSoftInputFromWindow(requireContext(), binding.chatBar.searchEditText.windowToken)
    }

    private fun injectDependencies() {
        val conversationComponent =
            DaggerConversationComponent
                .builder()
                .build()
        conversationComponent.inject(this)
    }

    private fun initUI() {
        binding.chatBar.btnSearch.setOnClickListener {
            // The same button opens the bar when it is hidden and closes it when it is shown.
            when {
                binding.chatBar.searchRelativeLayout.visibility == View.VISIBLE -> {
                    hideSearchBar()
                }

                else -> {
                    binding.chatBar.searchRelativeLayout.visible()
                    binding.chatBar.searchEditText.requestFocus()
                    binding.chatBar.searchEditText.showSoftKeyboard(requireContext())
                }
            }
        }

        binding.chatBar.clearSearch.setOnClickListener {
            // Clearing fires afterTextChanged with an empty editable, which restores the full
            // list.
            binding.chatBar.searchEditText.text?.clear()
        }

        binding.chatBar.txtCancelSearch.setOnClickListener {
            hideSearchBar()
        }


        // Users without a subscription go to the subscription screen rather than the composer; the
        // new-message button below does the same.
        binding.emptyConversation.btnSendMessage.setOnClickListener {
            if (hasSubscription) {
                startActivity(Intent(requireContext(), NewMessageActivity::class.java))
            } else {
                startActivity(NoSubscriptionActivity.newIntent(requireContext()))
            }
        }

        binding.chatBar.btnNewMessage.setOnClickListener {
            if (hasSubscription) {
                startActivity(Intent(requireContext(), NewMessageActivity::class.java))
            } else {
                startActivity(NoSubscriptionActivity.newIntent(requireContext()))
            }
        }

        binding.swipeRefreshLayout.setOnRefreshListener {
            // Refresh requests page 1 again. An empty user id is sent when no
            // user is stored.
            currentPage = 1
            conversationViewModel.getConversationList(currentPage , currentUser?.userUid ?: "")
        }

        val linearLayoutManager = LinearLayoutManager(requireContext())
        binding.rcvChats.layoutManager = linearLayoutManager
        // Starts empty; a tap opens the conversation and then logs the enter event.
        conversationAdapter = ConversationListAdapter(
            requireContext(),
            arrayListOf()
        ) { conversation ->
            openConversation(conversation)
            firebaseLogEvent(EventsName.ENTER_CHAT)
        }
        binding.rcvChats.adapter = conversationAdapter
        // The listener reads isLastPage and isLoading through these overrides, so both flags must
        // be kept current by the response and error paths.
        binding.rcvChats.addOnScrollListener(
            object : PaginationScrollListener(linearLayoutManager) {
                override fun onPositionChanged(position: Int) {}

                override fun isLastPage(): Boolean {
                    return reachedLastPage
                }

                override fun isLoading(): Boolean {
                    return loading
                }

                override fun loadMoreItems() {
                    // Set before fetching so that further scrolling cannot ask for the same page
                    // twice while this request is in flight.
                    loading = true
                    currentPage += 1
                    fetchConversations()
                }
            },
        )
    }

    private fun observeViewModel() {
        // Bound to the view lifecycle, so no callbacks arrive after the view is destroyed.
        conversationViewModel.conversationList.observe(
            viewLifecycleOwner
        ) { handleViewState(it) }
        conversationViewModel.networkConnection.observe(
            viewLifecycleOwner
        ) { handleNetworkState(it) }
    }

    private fun handleViewState(viewState: ConversationListViewState) {
        when (viewState) {
            is ConversationListViewState.Content -> {
                showConversations(viewState.conversationsResponse)
            }

            ConversationListViewState.Error -> {
                // Undoes the increment from loadMoreItems, so the next scroll asks for the same
                // page again. For example, scrolling moves page 2 to 3, the request fails, and
                // currentPage goes back to 2. Page 1 is never lowered.
                if (loading && currentPage > 1) currentPage -= 1
                loading = false
                binding.progressBar.gone()
                setLoading(false)
            }
        }
    }

    private fun handleNetworkState(networkState: NetworkState) {
        // Any state other than Connected or Disconnected leaves both the banner and the pending
        // flag as they are.
        val connected = networkState == NetworkState.Connected
        if (connected) {
            if (connectPending) {
                connectPending = false
                connectToSocket()
            }
            binding.networkConnectionBanner.gone()
        } else if (networkState == NetworkState.Disconnected) {
            connectPending = true
            binding.networkConnectionBanner.visible()
        }
    }

    fun fetchConversations() {
        // Only later pages show the bottom progress bar; page 1 relies on the shimmer or the
        // pull-to-refresh spinner.
        if (currentPage > 1) {
            binding.progressBar.visible()
        }
        // An empty user id is sent when no user is stored.
        conversationViewModel.getConversationList(currentPage , currentUser?.userUid ?: "")
    }

    private fun onMessageReceived(result: OnMessageReceived) {
        // Socket events are moved to the UI thread before the views and lists change.
        activity?.runOnUiThread {
            binding.rcvChats.visible()
            binding.emptyConversation.emptyConversationRoot.gone()
            // The local list follows the adapter: the conversation replaces any earlier copy and
            // goes to the top, so both keep the same rows in the same order.
            conversations.removeAll { it.id == result.conversation.id }
            conversations.add(0, result.conversation)
            conversationAdapter?.addConversationIfNotExists(result.conversation)
        }
    }

    // Waits for a valid access token, checking once per delay; connects anyway after the last attempt
    private suspend fun onResumeContent() {
        // With 11 attempts and a 1000 ms delay, a missing token leads to ten delays, about ten
        // seconds, before the eleventh check fails and triggers the connect. One more delay
        // follows, and then the loop ends.
        val maxRetryCount = 11
        val delayInMillis = 1000L
        var retryCount = 0
        while (retryCount < maxRetryCount) {
            if (SharedPreferencesUtil.getAccessToken().isNotEmpty() && ChatData.isValidToken()) {
                connectToSocket()
                conversationViewModel.networkConnectionChange()
                // A page is fetched only if the user has not paged further, so resuming does not
                // reset a deep scroll.
                if (currentPage == 1)
                    fetchConversations()
                break
            } else {
                retryCount++
                if (retryCount == maxRetryCount) {
                    connectToSocket()
                    conversationViewModel.networkConnectionChange()
                    if (currentPage == 1)
                        fetchConversations()
                }
                delay(delayInMillis)
            }


        }
    }

    private fun onSwipe(direction: Int, position: Int) {
        when (direction) {
            ItemTouchHelper.RIGHT -> {
                // Reads the local list by adapter position, which holds only while it matches the
                // adapter's rows.
                val conversation = conversations[position]
                mainViewModel.readUnreadConversation(
                    conversation.id,
                    conversation.messageId,
                    conversation.messageRead
                ).observe(viewLifecycleOwner) {
                    handleReadResult(conversation, position, it)
                }
            }

            // The leave request waits for the user to confirm in a bottom sheet.
            ItemTouchHelper.LEFT -> {
                val confirmBottomSheetDialogBinding =
                    ConfirmBottomSheetDialogLayoutBinding.inflate(layoutInflater)
                val confirmBottomSheetDialog = ConfirmBottomSheetDialog(requireContext())
                confirmBottomSheetDialogBinding.btnCancel.setOnClickListener {
                    onCancelDelete(confirmBottomSheetDialog, position, it)
                }
                confirmBottomSheetDialogBinding.btnDelete.setOnClickListener {
                    onConfirmDelete(confirmBottomSheetDialog, position, it)
                }
                confirmBottomSheetDialog.setContentView(confirmBottomSheetDialogBinding.root)
                confirmBottomSheetDialog.show()
            }
        }
    }

    private fun onCancelDelete(
        confirmBottomSheetDialog: ConfirmBottomSheetDialog,
        position: Int,
        view: View,
    ) {
        confirmBottomSheetDialog.dismiss()
        // Returns the swiped row to its place, since no deletion happened.
        conversationAdapter?.revertSwipe(position)
    }

    private fun onConfirmDelete(
        confirmBottomSheetDialog: ConfirmBottomSheetDialog,
        position: Int,
        view: View,
    ) {
        confirmBottomSheetDialog.dismiss()
        firebaseLogEvent(EventsName.DELETE_CHAT)
        // Takes the item from the adapter by position; if that position holds nothing, no request
        // is made and the progress bar stays hidden.
        val conversation = conversationAdapter?.getConversation(position)
        conversation?.let {
            binding.progressBar.visible()
            mainViewModel.leaveConversation(it.id).observe(
                viewLifecycleOwner
            ) { handleDeleteResult(position, it) }
        }
    }

    private fun handleDeleteResult(position: Int, it: ApiState<*>) {
        // Non-null data counts as success. The local entry is removed first, while the adapter can
        // still return it by position, and only then is the row deleted.
        if (it.data != null) {
            conversationAdapter?.getConversation(position)?.let { deleted -> conversations.remove(deleted) }
            conversationAdapter?.deleteConversation(position)
            // Once the last row is gone, the empty state replaces the list.
            if ((conversationAdapter?.itemCount ?: 0) == 0) {
                binding.rcvChats.gone()
                binding.emptyConversation.emptyConversationRoot.visible()
            }
        } else {
            // On failure the row slides back and stays in both lists.
            conversationAdapter?.revertSwipe(position)
        }
        binding.progressBar.gone()
    }

    private fun handleReadResult(
        conversation: ConversationsItem,
        position: Int,
        it: ApiState<*>,
    ) {
        // Null data leaves both the item and the row unchanged; otherwise the new read flag is
        // stored on the shared item object and on the row.
        val result = it.data as Boolean?
        result?.let {
            conversation.messageRead = it
            conversationAdapter?.readUnreadConversation(position, it)
        }
    }

    private fun openConversation(conversation: ConversationsItem) {
        // Missing name, initials or avatar are passed as empty strings.
        val intentArgs = ConversationActivity.IntentArguments(
            conversationId = conversation.id, conversationName = conversation.name ?: "",
            conversationInitials = conversation.initials ?: "",
            conversationAvatar = conversation.avatar ?: "", isGroup = conversation.isGroup
        )
        startActivity(ConversationActivity.newIntent(requireContext(), intentArgs))
    }


    private fun markRead(onDeliveredOrSeen: OnDeliveredOrSeen) {
        activity?.runOnUiThread {
            val status = MessageState(
                seen = true,
                delivered = true,
                sent = true
            )
            conversationAdapter?.updateConversationStatus(
                status,
                onDeliveredOrSeen.conversationId
            )
        }
    }

    private fun setLoading(loading: Boolean) {
        // Posts to the UI thread, so it can be called from any thread; if the fragment is
        // detached, nothing is posted.
        activity?.runOnUiThread {
            setShimmerVisible(loading)
        }
    }

    private fun setShimmerVisible(isVisible: Boolean) {
        // The shimmer animation is started only while its view is shown and stopped when it is
        // hidden.
        if (isVisible) {
            binding.conversationLoadingView.shimmerListItem.visible()
            binding.conversationLoadingView.shimmerListItem.startShimmer()
        } else {
            binding.conversationLoadingView.shimmerListItem.gone()
            binding.conversationLoadingView.shimmerListItem.stopShimmer()
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before setLoading, and injection must come before
        // observeViewModel reads conversationViewModel.
        binding = FragmentConversationsBinding.inflate(inflater)
        setLoading(true)
        injectDependencies()
        initUI()
        observeViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Each resume starts a new wait-and-connect job in the view's scope, and that job is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            onResumeContent()
        }
    }

    override fun onStart() {
        super.onStart()
        // A missing API or socket URL throws IllegalArgumentException here, on every start.
        if (ChatInitialization.CHAT_BASE_URL.isNullOrEmpty())
            throw IllegalArgumentException("Api url must be initialized!")
        if (ChatInitialization.SOCKET_IO_URL.isNullOrEmpty())
            throw IllegalArgumentException("SocketIo url must be initialized!")
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the connect in onResumeContent, so the socket is open only while the fragment
        // is started.
        conversationViewModel.disconnectSocket()
    }


    companion object {
        @JvmStatic
        fun newInstance(): ConversationListFragment {
            return ConversationListFragment()
        }
    }

}
