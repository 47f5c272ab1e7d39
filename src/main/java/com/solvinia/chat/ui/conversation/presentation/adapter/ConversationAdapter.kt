/*
 * RecyclerView adapter that shows a chat conversation as rows, each chosen by a MessageItem's
 * alignment and type. getItemViewType maps those two fields to one of the companion constants.
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands each
 * holder the item at its position. The text, image and video holders get the adapter's messages
 * reference when they are created. The mutators edit that list in place and notify only the
 * affected rows, logging exceptions instead of throwing them; addMessage and addNewMessages insert
 * at the head, and addMessages appends at the tail.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.AddMembersViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.DateViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.ReceiveImageViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.ReceiveMessageViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.ReceiveVideoViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.SendImageViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.SendMessageViewHolder
import com.solvinia.chat.ui.conversation.presentation.adapter.viewholders.SendVideoViewHolder

import logging.logError

class ConversationAdapter(
    private val context: Context,
    private val userUid: String,
    private var messages: MutableList<MessageItem>,
    private val isGroupChat: Boolean,
    private val callback: ClickListenerEntity,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * DATE_TITLE uses -1 so it stays distinct from the other types. INFO and INFO_SECONDARY build
     * the same layout and holder, but as separate view types RecyclerView pools their holders
     * apart.
     */
    companion object {
        const val RECEIVE_MESSAGE = 0
        const val SEND_MESSAGE = 1
        const val SEND_IMAGE = 2
        const val RECEIVE_IMAGE = 3
        const val SEND_VIDEO = 4
        const val RECEIVE_VIDEO = 5
        const val DATE_TITLE = -1
        const val INFO = 6
        const val INFO_SECONDARY = 7
    }

    /**
     * Each click callback receives a single argument: a path or id, or the message to resend.
     */
    data class ClickListenerEntity(
        val onPreviewImage: (String) -> Unit,
        val onPreviewVideo: (String) -> Unit,
        val onUnreadMessagesCount: (String) -> Unit,
        val onResendMessageClick: (MessageItem) -> Unit,
        val onDeleteMessage: (String) -> Unit,
    )

    // Alignment: 1 = sent, -1 = received, 0 = centered (date / info rows)
    override fun getItemViewType(position: Int): Int {
        /**
         * Position must be in range, or indexing throws before any mapping happens.
         */
        val messageItem = messages[position]
        /**
         * For example, alignment 1 with type 2 gives SEND_IMAGE (2), while alignment -1 with type
         * 2 gives RECEIVE_IMAGE (3). Any combination not listed throws NotImplementedError, which
         * is an Error rather than an Exception.
         */
        return when (messageItem.alignment) {
            1 -> {
                when (messageItem.type) {
                    1 -> SEND_MESSAGE
                    2 -> SEND_IMAGE
                    3 -> SEND_VIDEO
                    else -> throw NotImplementedError()
                }
            }
            -1 -> {
                when (messageItem.type) {
                    1 -> RECEIVE_MESSAGE
                    2 -> RECEIVE_IMAGE
                    3 -> RECEIVE_VIDEO
                    else -> throw NotImplementedError()
                }
            }
            // Centered rows accept only type -1 (date header), 4 or 5. A centered item with type 1
            // throws instead of falling back to a text row.
            0 -> {
                when (messageItem.type) {
                    -1 -> DATE_TITLE
                    4 -> INFO
                    5 -> INFO_SECONDARY
                    else -> throw NotImplementedError()
                }
            }
            else -> throw NotImplementedError()
        }
    }

    //Inflate ViewHolder for Recycler view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The catch below rethrows any Exception from inflation or holder construction as
        // NotImplementedError. The NotImplementedError from the else branch is not an Exception,
        // so it passes through the catch directly.
        return try {
            when (viewType) {
                SEND_MESSAGE -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_send_message_list_item, parent, false)
                    // Send holders receive the click callback, and receive holders receive
                    // isGroupChat. ReceiveMessageViewHolder is the only one given isGroupChat
                    // without the callback.
                    SendMessageViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        callback
                    )
                }
                RECEIVE_MESSAGE -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_receive_message_list_item, parent, false)
                    ReceiveMessageViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        isGroupChat,
                    )
                }
                SEND_IMAGE -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_send_image_list_item, parent, false)
                    SendImageViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        callback
                    )
                }
                RECEIVE_IMAGE -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_receive_image_list_item, parent, false)
                    ReceiveImageViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        isGroupChat,
                        callback
                    )
                }
                SEND_VIDEO -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_send_video_list_item, parent, false)
                    SendVideoViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        callback
                    )
                }
                RECEIVE_VIDEO -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_receive_video_list_item, parent, false)
                    ReceiveVideoViewHolder(
                        itemView,
                        context,
                        userUid,
                        messages,
                        isGroupChat,
                        callback
                    )
                }
                // Both info types inflate the add-members layout and build no shared state, so
                // each holder depends only on the bound item.
                INFO -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_add_members_list_item, parent, false)
                    AddMembersViewHolder(
                        itemView
                    )
                }
                INFO_SECONDARY -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_add_members_list_item, parent, false)
                    AddMembersViewHolder(
                        itemView
                    )
                }
                DATE_TITLE -> {
                    val itemView = LayoutInflater.from(parent.context)
                        .inflate(R.layout.conversation_date_list_item, parent, false)
                    DateViewHolder(
                        itemView
                    )
                }
                else -> throw NotImplementedError()
            }
        } catch (ex: Exception) {
            throw NotImplementedError()
        }
    }

    override fun getItemCount(): Int {
        return messages.size
    }

    /**
     * A holder of any other class is left unbound. Each listed holder is given only the item at
     * this position.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageItem = messages[position]
        when (holder) {
            is DateViewHolder -> {
                holder.bind(messageItem)
            }
            is AddMembersViewHolder -> {
                holder.bind(messageItem)
            }
            is SendMessageViewHolder -> {
                holder.bind(messageItem)
            }
            is ReceiveMessageViewHolder -> {
                holder.bind(messageItem)
            }
            is SendImageViewHolder -> {
                holder.bind(messageItem)
            }
            is ReceiveImageViewHolder -> {
                holder.bind(messageItem)
            }
            is SendVideoViewHolder -> {
                holder.bind(messageItem)
            }
            is ReceiveVideoViewHolder -> {
                holder.bind(messageItem)
            }
        }
    }

    /**
     * An out-of-range position returns null instead of throwing, so callers can probe positions
     * without checking bounds.
     */
    fun getMessage(position: Int): MessageItem? {
        return try {
            messages[position]
        } catch (ex: Exception) {
            null
        }
    }

    fun addMessage(messageItem: MessageItem) {
        try {
            this.messages.add(0, messageItem)
            // Inserting at 0 shifts every existing row down by one.
            notifyItemInserted(0)
            if (messages.size > 1) {
                // The former head, now at index 1, is rebound with itself as the payload so its
                // row can redraw against its new neighbour. For example, adding C to [A, B] gives
                // [C, A, B], and A at index 1 is refreshed.
                notifyItemChanged(1, messages[1])
            }
        } catch (ex: Exception) {
            "ConversationAdapter: $ex".logError()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun loadMessages(messages: MutableList<MessageItem>) {
        // The caller's list is copied, so later changes the caller makes do not reach the adapter.
        // Holders created before this call were given the previous list object.
        this.messages = messages.toMutableList()
        notifyDataSetChanged()
    }

    fun addMessages(messages: MutableList<MessageItem>) {
        try {
            val currentSize = this.messages.size
            // Inserting at index currentSize is an append. For example, 20 existing items plus 10
            // new ones are reported as positions 20 to 29.
            this.messages.addAll(currentSize, messages)
            notifyItemRangeInserted(currentSize, messages.size)
        } catch (ex: Exception) {
            "ConversationAdapter - addMessages: $ex".logError()
        }
    }

    fun addNewMessages(messages: MutableList<MessageItem>) {
        try {
            // The batch keeps its given order ahead of the existing items. Unlike addMessage, the
            // row that was previously first is not refreshed.
            this.messages.addAll(0, messages)
            notifyItemRangeInserted(0, messages.size)
        } catch (ex: Exception) {
            "ConversationAdapter - addNewMessages: $ex".logError()
        }
    }

    fun updateState(id: String, messageState: MessageState) {
        try {
            // This lookup matches on id, while updateMedia, deleteMessage and addOrUpdate match on
            // localId. An unknown id changes nothing.
            val index = messages.indexOfFirst { it.id == id }
            if (index != -1) {
                // Once the stored state is seen, later states are ignored, so a seen message never
                // drops back to an earlier state. A null stored state is simply replaced.
                messages[index].messageState?.let {
                    if (it.seen) return
                }
                messages[index].messageState = messageState
                notifyItemChanged(index)
            }
        } catch (ex: Exception) {
            "ConversationAdapter - updateState: $ex".logError()
        }
    }

    fun updateMedia(localId: String) {
        try {
            val index = messages.indexOfFirst { it.localId == localId }
            if (index != -1) {
                // Only the isNew flag changes, and the row is then rebound so its holder can react
                // to the flag.
                messages[index].isNew = true
                notifyItemChanged(index)
            }
        } catch (ex: Exception) {
            "ConversationAdapter - updateMedia: $ex".logError()
        }
    }

    fun deleteMessage(messageId: String) {
        try {
            // The parameter is matched against localId. If nothing matches, index is -1, removeAt
            // throws, and the exception is logged with the list left unchanged.
            val index = messages.indexOfFirst { it.localId == messageId }
            messages.removeAt(index)
            notifyItemRemoved(index)
        } catch (ex: Exception) {
            "ConversationAdapter - deleteMessage: $ex".logError()
        }
    }

    fun addOrUpdate(messageItem: MessageItem) {
        try {
            // A matching localId replaces the stored item in place, and the incoming item is
            // marked isNew before the row is rebound.
            val index = messages.indexOfFirst { it.localId == messageItem.localId }
            if (index != -1) {
                messageItem.isNew = true
                messages[index] = messageItem
                notifyItemChanged(index)
            } else {
                // When there is no match, the item goes to the head through addMessage, which also
                // refreshes the former head row.
                addMessage(messageItem)
            }
        } catch (ex: Exception) {
            "ConversationAdapter: $ex".logError()
        }
    }

}
