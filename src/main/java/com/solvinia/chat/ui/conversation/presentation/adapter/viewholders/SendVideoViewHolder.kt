/*
 * Binds one outgoing video message row in the chat list. bind sets the top margin from the sender
 * of the next entry in the shared messages list, then shows a thumbnail, the time and a delivery
 * status icon. It switches between a spinner and a play icon while media loads, and attaches
 * preview, retry and delete taps that go to the adapter's callback. bind has no exception guard,
 * so a failure while binding is not caught here.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toUri
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.ui.conversation.presentation.adapter.ConversationAdapter
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.extensions.loadRoundedImage
import com.solvinia.chat.utils.extensions.loadUri
import com.solvinia.chat.utils.extensions.visibleOrGone

class SendVideoViewHolder(
    view: View,
    private val context: Context,
    private val userUid: String,
    private val messages: MutableList<MessageItem>,
    private val callback: ConversationAdapter.ClickListenerEntity
) : RecyclerView.ViewHolder(view) {

    // Define view references
    private val messageRoot: ConstraintLayout = view.findViewById(R.id.messageRoot)
    private val videoThumbnail: ImageView = view.findViewById(R.id.videoThumbnail)
    private val txtTime: TextView = view.findViewById(R.id.txtTime)
    private val imgPlay: ImageView = view.findViewById(R.id.imgPlay)
    private val imgStatus: ImageView = view.findViewById(R.id.imgStatus)
    private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
    private val imgRetrySend: ImageButton = view.findViewById(R.id.imgRetrySend)
    private val deleteMessage: ImageButton = view.findViewById(R.id.deleteMessage)

    private fun bindClickListeners(messageItem: MessageItem) {
        // The whole row opens the preview. Each listener captures this bind's messageItem and is
        // replaced on the next rebind.
        itemView.setOnClickListener { onPreviewClick(messageItem, this, it) }
        imgRetrySend.setOnClickListener { onResendClick(this, messageItem, it) }
        deleteMessage.setOnClickListener { onDeleteClick(this, messageItem, it) }
    }

    private fun onPreviewClick(message: MessageItem, holder: SendVideoViewHolder, view: View) {
        // A preview is requested only when file is non-null and non-empty, and that check is what
        // lets the following non-null assertion hold.
        if (message.file?.isNotEmpty() == true) {
            holder.callback.onPreviewVideo(message.file!!)
        }
    }

    private fun onResendClick(holder: SendVideoViewHolder, message: MessageItem, view: View) {
        // The spinner is shown at once, before the callback runs, so the row shows progress while
        // the resend is pending.
        holder.setVideoLoading(true)
        holder.callback.onResendMessageClick(message)
    }

    private fun onDeleteClick(holder: SendVideoViewHolder, message: MessageItem, view: View) {
        holder.callback.onDeleteMessage(message.localId)
    }

    private fun bindMessageContent(messageItem: MessageItem) {

        // A non-empty local previewUri is loaded first and turns the spinner on. Its load callback
        // does nothing, so only the branches below can turn the spinner off again.
        messageItem.previewUri.orEmpty().let {
            if (it.isNotEmpty()) {
                setVideoLoading(true)
                val uri = it.toUri()
                videoThumbnail.loadUri(context, uri) {}
            }
        }

        // The order matters. isMediaLoading keeps the spinner; otherwise isNew hides it; otherwise
        // a non-empty file loads the rounded remote thumbnail and hides the spinner only when
        // loading reports success. For example, an item with a previewUri that is neither loading
        // nor new and has an empty file keeps its spinner on.
        if (messageItem.isMediaLoading) {
            setVideoLoading(true)
        } else if (messageItem.isNew) {
            setVideoLoading(false)
        } else {
            if (!messageItem.file.isNullOrEmpty()) {
                messageItem.file.let {
                    // file was checked non-empty just above, so the empty-string fallback is never
                    // used on this path.
                    videoThumbnail.loadRoundedImage(context, it ?: "", R.drawable.rounded_corner_14_gray) { isLoaded ->
                        if (isLoaded) {
                            setVideoLoading(false)
                        }
                    }
                }
            }
        }

        txtTime.text = messageItem.time

        val messageState = messageItem.messageState
        // The icon precedence is seen, then delivered, then sent, with the delivering icon when
        // there is no state. If a state exists but all its flags are false, the icon is left
        // unchanged.
        when {
            messageState == null -> imgStatus.setImageResource(R.drawable.ic_delivering)
            messageState.seen -> imgStatus.setImageResource(R.drawable.ic_tick_seen)
            messageState.delivered -> imgStatus.setImageResource(R.drawable.ic_tick_delivered)
            messageState.sent -> imgStatus.setImageResource(R.drawable.ic_tick_sent)
        }

        setRetryAndDeleteVisible(messageItem.isResend)
    }

    private fun updateMargins() {
        val params = messageRoot.layoutParams as RecyclerView.LayoutParams
        // In effect the margin is 12 dp when an item exists at the next index and its sender
        // differs from userUid, and 2 dp otherwise. No line-count adjustment follows for video
        // rows.
        params.topMargin = when {
            absoluteAdapterPosition > 0 && messages.size - 1 >= absoluteAdapterPosition + 1 && messages[absoluteAdapterPosition + 1].userUid != userUid ->
                ChatUtils.dpToPx(12f, context)


            messages.size - 1 >= absoluteAdapterPosition + 1 && messages[absoluteAdapterPosition + 1].userUid != userUid ->
                ChatUtils.dpToPx(12f, context)

            else -> ChatUtils.dpToPx(2f, context)
        }
    }

    private fun setRetryAndDeleteVisible(show: Boolean) {
        imgRetrySend.visibleOrGone(predicate = { show })
        deleteMessage.visibleOrGone(predicate = { show })
    }

    /**
     * The spinner and the play icon are always given opposite predicates.
     */
    private fun setVideoLoading(show: Boolean) {
        progressBar.visibleOrGone(predicate = { show })
        imgPlay.visibleOrGone(predicate = { !show })
    }

    fun bind(messageItem: MessageItem) {
        updateMargins()
        bindMessageContent(messageItem)
        bindClickListeners(messageItem)
    }
}
