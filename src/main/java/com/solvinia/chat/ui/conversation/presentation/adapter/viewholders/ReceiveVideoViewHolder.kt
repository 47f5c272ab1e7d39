/*
 * Binds one received video message into a chat row. bind first sets the row's top margin from the
 * following message, then fills the timestamp, sender name, thumbnail, avatar and a tap handler.
 * Neighbouring rows are read from the shared messages list by absoluteAdapterPosition, so the list
 * must keep the adapter's order for the spacing, avatar and name rules to match the screen. The
 * spinner is hidden and the play icon shown only after the thumbnail loads, and a tap hands the
 * file to the callback.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.content.Context
import android.view.View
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
import com.solvinia.chat.utils.extensions.invisible
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.loadRoundedImage
import com.solvinia.chat.utils.extensions.visible
import com.solvinia.chat.utils.extensions.visibleOrGone

internal class ReceiveVideoViewHolder(
    view: View,
    private val context: Context,
    private val userUid: String,
    private val messages: List<MessageItem>,
    private val isGroupChat: Boolean,
    private val callback: ConversationAdapter.ClickListenerEntity,
) : RecyclerView.ViewHolder(
    view
) {
    private val root: ConstraintLayout = itemView.findViewById(R.id.messageRoot)
    private val image: ImageView = itemView.findViewById(R.id.videoThumbnail)
    private val imgPlay: ImageView = itemView.findViewById(R.id.imgPlay)
    private val time: TextView = itemView.findViewById(R.id.txtTime)
    private val progressBar: ProgressBar = itemView.findViewById(R.id.progressBar)
    private val imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
    private val avatarInitials: TextView = itemView.findViewById(R.id.initialsText)
    private val tvName: TextView = itemView.findViewById(R.id.userName)
    private val avatarContainer: ConstraintLayout = itemView.findViewById(R.id.avatarContainer)

    private fun bindViewContent(messageItem: MessageItem) {
        time.text = messageItem.time
        tvName.text = messageItem.name

        // This visibility does not last: updateUserNameVisibility runs below and sets the final
        // state of tvName.
        tvName.visibleOrGone {
            messageItem.displayUserNameOnGroups
        }

        updateAvatarContainerVisibility()
        updateUserNameVisibility(messageItem.displayUserNameOnGroups)

        // With no file, no thumbnail is requested, so the spinner and play icon keep whatever
        // state the layout or the recycled row already had.
        messageItem.file?.let {
            image.loadRoundedImage(
                context = context,
                it,
                R.drawable.rounded_corner_14_gray,
            ) { isLoaded ->
                if (isLoaded) {
                    progressBar.gone()
                    imgPlay.visible()
                }
            }
        }

        when {
            // A null or empty avatar falls back to the initials text, or to an empty string when
            // initials is null. imgAvatar is not cleared in this branch.
            messageItem.avatar.isNullOrEmpty() -> {
                avatarInitials.text = messageItem.initials ?: ""
                avatarInitials.visible()
            }

            else -> {
                avatarInitials.gone()
                imgAvatar.loadCircleImage(context, imageURL = messageItem.avatar)
            }
        }

        itemView.setOnClickListener {
            openVideoPreview(messageItem, this, it)
        }
    }

    private fun openVideoPreview(
        messageItem: MessageItem,
        holder: ReceiveVideoViewHolder,
        it: View,
    ) {
        when {
            // Rows without a file ignore taps. Otherwise the non-empty file value is passed to
            // onPreviewVideo.
            messageItem.file.isNullOrEmpty() -> return
            else -> holder.callback.onPreviewVideo(
                messageItem.file!!,
            )
        }
    }

    private fun updateTopMargin() {
        val params =
            root.layoutParams as RecyclerView.LayoutParams

        // Uses 12dp when the next message exists and its userUid equals the userUid given to this
        // holder, and 2dp otherwise. The position > 0 test only narrows the first case, which the
        // second case also covers. Example: with 5 messages at position 4, the check 5 <= 4 fails,
        // so the last row gets 2dp.
        when {
            absoluteAdapterPosition > 0
                && absoluteAdapterPosition + 1 <= messages.size - 1
                && messages[absoluteAdapterPosition + 1].userUid == userUid
            ->
                params.topMargin = ChatUtils.dpToPx(
                    12f,
                    context,
                )

            absoluteAdapterPosition + 1 <= messages.size - 1
                && messages[absoluteAdapterPosition + 1].userUid == userUid
            -> {
                params.topMargin = ChatUtils.dpToPx(
                    12f,
                    context,
                )
            }

            else -> {
                params.topMargin = ChatUtils.dpToPx(
                    2f,
                    context,
                )
            }
        }
    }

    private fun updateAvatarContainerVisibility() {
        try {
            // Hides the avatar when the previous message has the same sender, so only the first
            // row of a run shows it. Position 0 always shows it. An index outside messages, such
            // as a position past its end, lands in the catch and hides the avatar.
            if (absoluteAdapterPosition != 0 &&
                (messages[absoluteAdapterPosition].userUid == messages[absoluteAdapterPosition - 1].userUid)
            ) {
                avatarContainer.invisible()
            } else {
                avatarContainer.visible()
            }
        } catch (e: IndexOutOfBoundsException) {
            avatarContainer.invisible()
        }
    }

    private fun updateUserNameVisibility(displayUserNameOnGroups: Boolean) {
        try {
            if (displayUserNameOnGroups) {
                tvName.visible()
            } else if (absoluteAdapterPosition == 0 &&
                isGroupChat &&
                messages[absoluteAdapterPosition].userUid != messages[absoluteAdapterPosition + 1].userUid
            ) {
                tvName.visible()
            } else {
                tvName.gone()
            }
        } catch (e: IndexOutOfBoundsException) {
            tvName.gone()
        }
    }

    fun bind(message: MessageItem) {
        updateTopMargin()
        bindViewContent(message)
    }
}
