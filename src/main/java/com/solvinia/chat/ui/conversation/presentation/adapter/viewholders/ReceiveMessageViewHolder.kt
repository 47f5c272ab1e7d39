/*
 * Binds an incoming text message row. bind first sets the top margin, then fills text, time,
 * sender name and avatar or initials, and finally posts a check that lowers the time label once
 * the text has wrapped onto more than one line. Avatar, name and spacing decisions compare the
 * item at absoluteAdapterPosition with its neighbours in the shared messages list, and index
 * errors from those lookups hide the view concerned.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.utils.ChatUtils
import com.solvinia.chat.utils.extensions.gone
import com.solvinia.chat.utils.extensions.invisible
import com.solvinia.chat.utils.extensions.loadCircleImage
import com.solvinia.chat.utils.extensions.visible

internal class ReceiveMessageViewHolder(
  view: View,
  private val context: Context,
  private val userUid: String,
  private val messages: List<MessageItem>,
  private val showSenderName: Boolean
) : RecyclerView.ViewHolder(view) {
  private val messageRoot: RelativeLayout = view.findViewById(R.id.messageRoot)
  private val avatarImage: ImageView = view.findViewById(R.id.imgAvatar)
  private val messageText: TextView = view.findViewById(R.id.txtMessage)
  private val timeText: TextView = view.findViewById(R.id.txtTime)
  private val initialsText: TextView = view.findViewById(R.id.initialsText)
  private val userName: TextView = view.findViewById(R.id.userName)
  private val avatarContainer: ConstraintLayout = view.findViewById(R.id.avatarContainer)

  private fun bindViewContent(item: MessageItem) {
    messageText.text = item.message
    timeText.text = item.time
    userName.text = item.name
    updateAvatarVisibility()
    updateUserNameVisibility(item.displayUserNameOnGroups)
    if (item.avatar.isNullOrEmpty()) {
      initialsText.text = item.initials.orEmpty()
      initialsText.visible()
    } else {
      initialsText.gone()
      avatarImage.loadCircleImage(context, item.avatar)
    }

    // Posted so it runs after layout, when lineCount reflects the real wrapping; read directly
    // here it may not yet.
    messageText.post { adjustTimeMargin(this) }
  }

  // Moves the time down a little once the message wraps over several lines
  private fun adjustTimeMargin(holder: ReceiveMessageViewHolder) {
    // Only multi-line text changes the margin; single-line text leaves timeText's margin as it
    // already is.
    if (holder.messageText.lineCount > 1) {
      // The cast requires timeText to sit inside a FlexboxLayout.
      val paramsTxtTime = (holder.timeText.layoutParams as FlexboxLayout.LayoutParams)
      paramsTxtTime.topMargin =
          ChatUtils.dpToPx(4f, holder.context)
    }
  }

  // Larger gap above the message when the next one was sent by the current user
  private fun updateTopMargin() {
    val relativeParams = messageRoot.layoutParams as RecyclerView.LayoutParams
    // Both branches give 12dp when the next item exists and is from userUid; otherwise 2dp, so the
    // last item always gets 2dp.
    if (absoluteAdapterPosition > 0 && messages.size-1 >= (absoluteAdapterPosition + 1) && messages[absoluteAdapterPosition + 1].userUid == userUid) {
      relativeParams.topMargin = ChatUtils.dpToPx(12f, context)
    } else if (messages.size-1 >= (absoluteAdapterPosition + 1) && messages[absoluteAdapterPosition + 1].userUid == userUid) {
      relativeParams.topMargin = ChatUtils.dpToPx(12f, context)
    } else {
      relativeParams.topMargin = ChatUtils.dpToPx(2f, context)
    }
  }

  private fun updateAvatarVisibility() {
    try {
      // Visible at position 0 or when the sender differs from the previous item; invisible rather
      // than gone keeps the space the avatar takes.
      if (absoluteAdapterPosition == 0 || messages[absoluteAdapterPosition].userUid != messages[absoluteAdapterPosition - 1].userUid) {
        avatarContainer.visible()
      } else {
        avatarContainer.invisible()
      }
    } catch (e: IndexOutOfBoundsException) {
      avatarContainer.invisible()
    }

  }

  private fun updateUserNameVisibility(isGroup: Boolean) {
    try {
      if (isGroup) {
        userName.visible()
      } else if (showSenderName && messages[absoluteAdapterPosition].userUid != messages[absoluteAdapterPosition + 1].userUid) {
        userName.visible()
      } else {
        userName.gone()
      }
    } catch (e: IndexOutOfBoundsException) {
      userName.gone()
    }
  }

  fun bind(message: MessageItem) {
    updateTopMargin()
    bindViewContent(message)
  }
}
