package com.solvinia.chat.ui.conversationslist.presentation.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.MessageState
import com.solvinia.chat.network.conversations.ConversationsItem
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.invisible
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone
import java.util.Collections

/**
 * Owns the list passed in and mutates it in place; callers sharing that list see every change.
 */
class ConversationListAdapter(
    private val context: Context,
    private val conversations: MutableList<ConversationsItem>,
    private val onConversationClickListener: (ConversationsItem) -> Unit
) : RecyclerView.Adapter<ConversationListAdapter.ChatsViewHolder>() {

    companion object

    /**
     * Returns the live backing list, not a copy; the touch helper reads it by adapter position.
     */
    fun getConversationList(): List<ConversationsItem> {
        return conversations
    }

    private fun insertAtTop(item: ConversationsItem) {
        // New conversations go to index 0 and the whole list is redrawn.
        conversations.add(0, item)
        notifyDataSetChanged()
    }

    private fun updateAndMoveToTop(item: ConversationsItem) {
        // Only reached from addConversationIfNotExists after the id was found, so currentIndex is
        // never -1 there.
        val currentIndex = conversations.indexOfFirst { it.id == item.id }

        conversations[currentIndex] = item

        if (currentIndex > 0) {
            // Shifts the items above currentIndex down by one, matching the single announced move.
            Collections.rotate(conversations.subList(0, currentIndex + 1), 1)

            notifyItemMoved(currentIndex, 0)
        }
        // The payload is the new item; rows bound without payload handling just rebind fully.
        notifyItemChanged(0, item)
    }

    fun addConversationIfNotExists(conversationsItem: ConversationsItem) {
        for (conversation in conversations) {
            if (conversation.id == conversationsItem.id) {
                updateAndMoveToTop(conversationsItem)
                return
            }
        }
        insertAtTop(conversationsItem)
    }

    /**
     * Pagination appends after the current end; otherwise the list is replaced. Copies the input,
     * so later changes to it do not leak in.
     */
    fun loadConversations(conversations: List<ConversationsItem>, isPagination: Boolean = false) {
        if (isPagination) {
            val originPos = this.conversations.size
            this.conversations.addAll(originPos, conversations.toMutableList())
            notifyItemRangeInserted(originPos, conversations.size)
        } else {
            this.conversations.clear()
            this.conversations.addAll(conversations.toMutableList())
            notifyDataSetChanged()
        }
    }

    fun readUnreadConversation(position: Int, isRead: Boolean) {
        // Mutates the item in place; the position must still be valid after any pending swipe.
        conversations[position].messageRead = isRead
        notifyItemChanged(position)
    }

    fun deleteConversation(position: Int) {
        conversations.removeAt(position)
        notifyItemRemoved(position)
    }

    fun getConversation(position: Int): ConversationsItem {
        return conversations[position]
    }

    /**
     * Rebinding the row makes the swipe helper draw it back in place after a cancelled action.
     */
    fun revertSwipe(position: Int) {
        notifyItemChanged(position)
    }

    fun updateConversationStatus(status: MessageState, conversationId: String) {
        val conversation = conversations.firstOrNull { it.id == conversationId }
        var index: Int = conversations.indexOfFirst {
            it.id == conversationId
        }
        // Does nothing when no conversation has the id, so index -1 is never used.
        conversation?.let {
            conversations[index].messageState = status
            notifyItemChanged(index)
        }

    }

    override fun getItemCount(): Int {
        return conversations.size
    }

    override fun onBindViewHolder(holder: ChatsViewHolder, position: Int) {
        val conversation = conversations[position]

        holder.txtTime.text = conversation.createdAt

        // An unsent message keeps its own icon even if messageState is set.
        if (conversation.isUnsentMessage) {
            holder.imgStatus.setImageResource(R.drawable.ic_conversation_unsent_message)
        } else {
            val state = conversation.messageState
            // With a state where seen, delivered and sent are all false, the previous image stays
            // in place.
            if (state == null) {
                holder.imgStatus.invisible()
            } else {
                holder.imgStatus.visible()
                if (state.seen)
                    holder.imgStatus.setImageResource(R.drawable.ic_tick_seen)
                else if (state.delivered)
                    holder.imgStatus.setImageResource(R.drawable.ic_tick_delivered)
                else if (state.sent)
                    holder.imgStatus.setImageResource(R.drawable.ic_tick_sent)
            }
        }

        // An unread row overwrites imgStatus with a dot and forces it visible, replacing any tick
        // set above; a read row without a state does not restore visibility hidden by an earlier bind.
        if (conversation.messageRead) {
            holder.txtReadUnread.text = context.getString(R.string.unread)
            val font = Typeface.create("sans-serif", Typeface.NORMAL)
            holder.txtName.setTypeface(font)
            holder.txtTime.setTypeface(font)
            holder.imgReadUnread.setImageResource(R.drawable.ic_message_unread)
            holder.txtTime.setTextColor(ContextCompat.getColor(context, R.color.martini))
            holder.txtLastMessage.setTextColor(ContextCompat.getColor(context, R.color.martini))
        } else {
            val font = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            holder.txtName.setTypeface(font)
            holder.txtTime.setTypeface(font)
            holder.txtTime.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft))
            holder.txtLastMessage.setTextColor(ContextCompat.getColor(context, R.color.mine_shaft))
            holder.imgStatus.visible()
            holder.imgStatus.setImageResource(R.drawable.circle_size_8)
            holder.txtReadUnread.text = context.getString(R.string.read)
            holder.imgReadUnread.setImageResource(R.drawable.ic_message_read)
        }

        holder.txtName.text = conversation.name

        val lastMessage = conversation.lastMessage

        // Null last message shows a placeholder; an empty string is shown as is.
        holder.txtLastMessage.text = lastMessage ?: context.getString(R.string.no_messages_exc)

        if (conversation.isGroup) {
            holder.txtInitials.gone()
            if (conversation.avatar.isNullOrEmpty())
                holder.imgAvatar.setImageResource(R.drawable.ic_chat_group_avatar)
            else holder.imgAvatar.loadCircleImage(context, conversation.avatar, holder.avatarProgressBar)
        } else {
            // Initials show only when there is no avatar to load.
            holder.txtInitials.visibleOrGone { conversation.avatar.isNullOrEmpty() }

            if (conversation.avatar.isNullOrEmpty()) {
                holder.txtInitials.text = conversation.initials
                holder.imgAvatar.setImageResource(R.drawable.circle_mercury)
            } else {
                holder.imgAvatar.loadCircleImage(context, conversation.avatar, holder.avatarProgressBar)
            }
        }

        // Captures the item bound now; after an in-place replacement the row must be rebound to
        // click the new one.
        holder.itemView.setOnClickListener {
            onConversationClickListener.invoke(conversation)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatsViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(
                R.layout.conversations_list_item,
                parent,
                false
            )
        return ChatsViewHolder(view)
    }

    // Every position gets its own view type
    override fun getItemViewType(position: Int): Int {
        return position
    }

    class ChatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        val imgStatus: ImageView = itemView.findViewById(R.id.imgStatus)
        val imgReadUnread: ImageView = itemView.findViewById(R.id.imgReadUnread)
        val txtReadUnread: TextView = itemView.findViewById(R.id.txtReadUnread)
        val txtInitials: TextView = itemView.findViewById(R.id.txtInitials)
        val txtName: TextView = itemView.findViewById(R.id.txtName)
        val txtTime: TextView = itemView.findViewById(R.id.txtTime)
        val txtLastMessage: TextView = itemView.findViewById(R.id.txtLastMessage)
        val background: RelativeLayout = itemView.findViewById(R.id.background)
        val avatarProgressBar: ProgressBar = itemView.findViewById(R.id.avatarProgressBar)
    }
}
