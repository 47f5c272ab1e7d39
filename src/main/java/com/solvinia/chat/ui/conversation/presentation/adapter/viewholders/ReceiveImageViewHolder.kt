/*
 * Binds an incoming image message row in the conversation list. bind sets the top margin first,
 * then fills time, sender name, image and avatar or initials, and wires a tap that passes the file
 * to the adapter's preview callback. Spacing, avatar and name visibility compare the item at
 * absoluteAdapterPosition with its neighbours in the shared messages list, so that list must
 * follow the adapter's order. Index errors from those neighbour lookups hide the view concerned.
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

internal class ReceiveImageViewHolder(
  view: View,
  private val context: Context,
  private val userUid: String,
  private val messages: List<MessageItem>,
  private val showSenderName: Boolean,
  private val callback: ConversationAdapter.ClickListenerEntity
) : RecyclerView.ViewHolder(view) {

  private val messageRoot: ConstraintLayout = view.findViewById(R.id.messageRoot)
  private val image: ImageView = view.findViewById(R.id.image)
  private val progressBar: ProgressBar = view.findViewById(R.id.progressBar)
  private val timeText: TextView = view.findViewById(R.id.txtTime)
  private val avatarImage: ImageView = view.findViewById(R.id.imgAvatar)
  private val initialsText: TextView = view.findViewById(R.id.initialsText)
  private val userName: TextView = view.findViewById(R.id.userName)
  private val avatarContainer: ConstraintLayout = view.findViewById(R.id.avatarContainer)

  private fun bindViewContent(item: MessageItem) {
    timeText.text = item.time
    userName.text = item.name
    // This visibility is overwritten two lines below by updateUserNameVisibility, whose result is
    // the one that sticks.
    userName.visibleOrGone { item.displayUserNameOnGroups }
    updateAvatarVisibility()
    updateUserNameVisibility(item.displayUserNameOnGroups)
    // The load callback hides the progress bar once the image reports loaded; with no file nothing
    // is loaded and the bar keeps its earlier state.
    item.file?.let { image.loadRoundedImage(context, it, R.drawable.rounded_corner_14_gray) { isLoaded ->
      progressBar.visibleOrGone { isLoaded.not() }
    } }
    if (item.avatar.isNullOrEmpty()) {
      initialsText.text = item.initials.orEmpty()
      initialsText.visible()
    } else {
      initialsText.gone()
      avatarImage.loadCircleImage(context, item.avatar)
    }
    itemView.setOnClickListener { openPreview(item, this, it) }
  }

  private fun openPreview(message: MessageItem, holder: ReceiveImageViewHolder, view: View) {
    // Taps on items without a file do nothing, which is what makes the following !! non-null.
    if (message.file.isNullOrEmpty()) return
    holder.callback.onPreviewImage(message.file!!)
  }

  // Larger gap above the message when the next one was sent by the current user
  private fun updateTopMargin() {
    // The cast assumes messageRoot is the item's root view inside the RecyclerView.
    val relativeParams = messageRoot.layoutParams as RecyclerView.LayoutParams
    // Both branches give 12dp, so the result depends only on the next item existing and being from
    // userUid. With five messages, position 3 checks messages[4] and gets 12dp if it is the
    // user's; position 4 has no next item and gets 2dp.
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
      // The avatar shows on the first row of a run by one sender; later rows use invisible so the
      // bubble keeps its indent.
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
      } else if (absoluteAdapterPosition == 0 && showSenderName && messages[absoluteAdapterPosition].userUid != messages[absoluteAdapterPosition + 1].userUid) {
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
