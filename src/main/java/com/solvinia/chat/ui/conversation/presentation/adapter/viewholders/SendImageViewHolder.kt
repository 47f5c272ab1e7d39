/*
 * Binds one outgoing image message into a chat row. bind sets the top margin from the following
 * message, then draws the image, spinner, timestamp and delivery status, and finally attaches
 * click handlers. A non-empty local previewUri is drawn first, and the uploaded file is loaded
 * over it once the message is neither loading nor new. Retry and delete buttons appear only for
 * messages flagged for resend, and both report back through the callback.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.ui.conversation.presentation.adapter.ConversationAdapter
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.loadImageWithRadius
import com.solvinia.chat.utils.extensions.loadRoundedImage
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone

internal class SendImageViewHolder(
    view: View,
    private val context: Context,
    private val userUid: String,
    private val messages: List<MessageItem>,
    private val callback: ConversationAdapter.ClickListenerEntity
) : RecyclerView.ViewHolder(view) {

    private val root: ConstraintLayout = itemView.findViewById(R.id.messageRoot)
    private val image: ImageView = itemView.findViewById(R.id.image)
    private val status: ImageView = itemView.findViewById(R.id.imgStatus)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    private val time: TextView = itemView.findViewById(R.id.txtTime)
    private val retrySend: ImageButton = view.findViewById(R.id.imgRetrySend)
    private val deleteMessage: ImageButton = view.findViewById(R.id.deleteMessage)

    private fun bindClickListeners(messageItem: MessageItem) {
        itemView.setOnClickListener {
            openImagePreview(messageItem, this, it)
        }
        retrySend.setOnClickListener {
            onRetryClick(this, messageItem, it)
        }
        deleteMessage.setOnClickListener {
            onDeleteClick(this, messageItem, it)
        }
    }

    private fun openImagePreview(
        messageItem: MessageItem,
        holder: SendImageViewHolder,
        it: View
    ) {
        when {
            // The uploaded file takes priority. The local previewUri is used only when file is
            // null or empty, and a tap does nothing when both are missing or empty.
            !messageItem.file.isNullOrEmpty() -> {
                holder.callback.onPreviewImage(messageItem.file!!) // preview uploaded
            }

            else -> {
                messageItem.previewUri?.let { localUri ->
                    if (localUri.isNotEmpty()) {
                        holder.callback.onPreviewImage(localUri) // preview local
                    }
                }
            }
        }
    }

    private fun onRetryClick(
        holder: SendImageViewHolder,
        messageItem: MessageItem,
        it: View
    ) {
        // Shows the spinner before handing the whole message to the callback for resending.
        holder.progressBar.visible()
        holder.callback.onResendMessageClick(messageItem)
    }

    private fun onDeleteClick(
        holder: SendImageViewHolder,
        messageItem: MessageItem,
        it: View,
    ) {
        // Only the message's localId is passed on to identify it.
        holder.callback.onDeleteMessage(messageItem.localId)
    }

    private fun bindMessageContent(messageItem: MessageItem) {
        // The local copy is drawn with a 14 radius and the spinner is shown. The branches below
        // decide whether that spinner stays.
        messageItem.previewUri?.let { localUri ->
            if (localUri.isNotEmpty()) {
                progressBar.visible()
                image.loadImageWithRadius(
                    context,
                    localUri,
                    14f,
                )
            }
        }

        when {
            messageItem.isMediaLoading -> {
                progressBar.visibleOrGone {
                    true
                }
            }

            messageItem.isNew -> {
                progressBar.visibleOrGone {
                    false
                }
            }

            else -> {
                messageItem.file?.let {
                    image.loadRoundedImage(
                        context = context,
                        it,
                        R.drawable.rounded_corner_14_gray,
                    ) { isLoaded ->
                        if (isLoaded) {
                            progressBar.gone()
                        }
                    }
                }
            }
        }

        time.text = messageItem.time

        // Status priority is seen, then delivered, then sent, and a null state shows the
        // delivering icon. A non-null state with all three false matches no branch, so the icon
        // from the previous bind stays.
        when {
            messageItem.messageState == null -> status.setImageResource(R.drawable.ic_delivering)
            messageItem.messageState!!.seen -> status.setImageResource(R.drawable.ic_tick_seen)
            messageItem.messageState!!.delivered -> status.setImageResource(R.drawable.ic_tick_delivered)
            messageItem.messageState!!.sent -> status.setImageResource(R.drawable.ic_tick_sent)
        }

        updateRetryAndDeleteVisibility(messageItem.isResend)
    }

    private fun updateTopMargin() {
        val params =
            root.layoutParams as RecyclerView.LayoutParams

        // Mirrors the received rows with the test inverted: 12dp when the next message exists and
        // its userUid differs from this holder's userUid, otherwise 2dp. Example: at position 0 of
        // 3 messages, where message 1 has another userUid, the second branch applies and the
        // margin is 12dp.
        when {
            absoluteAdapterPosition > 0 &&
                absoluteAdapterPosition + 1 <= messages.size - 1 &&
                messages[absoluteAdapterPosition + 1].userUid != userUid ->
                params.topMargin = ChatUtils.dpToPx(
                    12f,
                    context
                )

            absoluteAdapterPosition + 1 <= messages.size - 1 &&
                messages[absoluteAdapterPosition + 1].userUid != userUid -> {
                params.topMargin = ChatUtils.dpToPx(
                    12f,
                    context
                )
            }
            else -> {
                params.topMargin = ChatUtils.dpToPx(
                    2f,
                    context
                )
            }
        }
    }

    /**
     * Both buttons share one flag, the message's isResend value, so they are always shown or
     * hidden together.
     */
    private fun updateRetryAndDeleteVisibility(showImage: Boolean) {
        retrySend.visibleOrGone { showImage }
        deleteMessage.visibleOrGone { showImage }
    }

    /**
     * Listeners are rebuilt on every bind so they capture the current messageItem rather than one
     * from an earlier use of this recycled holder.
     */
    fun bind(messageItem: MessageItem) {
        updateTopMargin()
        bindMessageContent(messageItem)
        bindClickListeners(messageItem)
    }
}
