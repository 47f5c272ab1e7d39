/*
 * Binds one outgoing text message row in a RecyclerView chat list. bind sets the row's top margin
 * by checking who sent the next entry in the shared messages list, then fills in the text, time,
 * delivery status icon and resend styling, and finally wires the retry and delete buttons to the
 * adapter's callbacks. Views are looked up once per holder and reused on every rebind, so each
 * bind must overwrite whatever an earlier message left on them.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import timber.log.Timber

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.ui.conversation.presentation.adapter.ConversationAdapter
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.extensions.visibleOrGone

/**
 * messages is indexed by adapter position in updateMargins, so it must hold the same items in the
 * same order that the adapter displays.
 */
class SendMessageViewHolder(
    view: View,
    private val context: Context,
    private val userUid: String,
    private val messages: MutableList<MessageItem>,
    private val callbacks: ConversationAdapter.ClickListenerEntity
) : RecyclerView.ViewHolder(view) {
    private val timeStatusLayout: RelativeLayout = view.findViewById(R.id.timeStatusLayout)
    private val rootMessage: LinearLayout = view.findViewById(R.id.rootMessage)
    private val txtMessage: TextView = view.findViewById(R.id.txtMessage)
    private val txtTime: TextView = view.findViewById(R.id.txtTime)
    private val imgStatus: ImageView = view.findViewById(R.id.imgStatus)
    private val imgRetrySend: ImageButton = view.findViewById(R.id.imgRetrySend)
    private val deleteMessage: ImageButton = view.findViewById(R.id.deleteMessage)
    private val flexBoxLayout: FlexboxLayout = view.findViewById(R.id.flexBoxLayout)

    /**
     * The lambdas capture this bind's messageItem and are replaced on each rebind, so a tap acts
     * on the message currently shown.
     */
    private fun bindClickListeners(messageItem: MessageItem) {
        imgRetrySend.setOnClickListener { onResendClick(this, messageItem, it) }
        deleteMessage.setOnClickListener { onDeleteClick(this, messageItem, it) }
    }

    private fun onResendClick(holder: SendMessageViewHolder, message: MessageItem, view: View) {
        holder.callbacks.onResendMessageClick(message)
    }

    private fun onDeleteClick(holder: SendMessageViewHolder, message: MessageItem, view: View) {
        holder.callbacks.onDeleteMessage(message.localId)
    }

    private fun bindMessageContent(messageItem: MessageItem) {
        txtMessage.text = messageItem.message
        txtTime.text = messageItem.time

        val messageState = messageItem.messageState
        // Seen wins over delivered, and delivered wins over sent. With no state yet, the
        // delivering icon is shown. If a state exists but all three flags are false, no branch
        // runs and the icon is left as it was.
        when {
            messageState == null -> imgStatus.setImageResource(R.drawable.ic_delivering)
            messageState.seen -> imgStatus.setImageResource(R.drawable.ic_tick_seen)
            messageState.delivered -> imgStatus.setImageResource(R.drawable.ic_tick_delivered)
            messageState.sent -> imgStatus.setImageResource(R.drawable.ic_tick_sent)
        }

        // isResend both shows the retry and delete buttons and selects the alternative rounded
        // background.
        setRetryAndDeleteVisible(messageItem.isResend)
        flexBoxLayout.background = ContextCompat.getDrawable(
            context,
            if (messageItem.isResend) R.drawable.rounded_corner_14_dp_cinderella
            else R.drawable.rounded_corner_14_dp
        )
    }

    private fun updateMargins() {
        val params = rootMessage.layoutParams as RecyclerView.LayoutParams
        // Both 12 dp branches need an item at the next index whose sender differs from userUid. So
        // the result is 12 dp exactly when that item exists and comes from someone else, and 2 dp
        // otherwise. For example, with five messages, position 3 checks index 4, while position 4
        // has no index 5 and gets 2 dp.
        params.topMargin = when {
            absoluteAdapterPosition > 0 && messages.size - 1 >= absoluteAdapterPosition + 1 && messages[absoluteAdapterPosition + 1].userUid != userUid ->
                ChatUtils.dpToPx(12f, context)

            messages.size - 1 >= absoluteAdapterPosition + 1 && messages[absoluteAdapterPosition + 1].userUid != userUid ->
                ChatUtils.dpToPx(12f, context)

            else -> ChatUtils.dpToPx(2f, context)
        }

        // Posting defers the check until txtMessage has been laid out, because lineCount is not
        // known before that.
        txtMessage.post { adjustTextMargin(this) }
    }

    private fun adjustTextMargin(holder: SendMessageViewHolder) {
        // Only text that wraps onto more than one line pushes the time and status block down by 4
        // dp. For single-line text this margin is not touched.
        if (holder.txtMessage.lineCount > 1) {
            val layoutParams =
                holder.timeStatusLayout.layoutParams as FlexboxLayout.LayoutParams
            layoutParams.topMargin = ChatUtils.dpToPx(4f, holder.context)
        }
    }

    private fun setRetryAndDeleteVisible(show: Boolean) {
        imgRetrySend.visibleOrGone(predicate = { show })
        deleteMessage.visibleOrGone(predicate = { show })
    }

    /**
     * Margins are set before content. Any exception from the three steps is caught and handed to
     * Timber.e instead of reaching RecyclerView.
     */
    fun bind(messageItem: MessageItem) {
        try {
            updateMargins()
            bindMessageContent(messageItem)
            bindClickListeners(messageItem)
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

}
