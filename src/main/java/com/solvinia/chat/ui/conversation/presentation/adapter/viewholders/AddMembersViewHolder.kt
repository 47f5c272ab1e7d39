/*
 * Binds a member-added notice row, showing the item's message as spannable text built by
 * ChatUtils.getSpannedText.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem
import com.solvinia.chat.utils.ChatUtils

internal class AddMembersViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val messageText = itemView.findViewById<TextView>(R.id.txtMessage)

  fun bind(messageItem: MessageItem) {
    // A null message skips the update, so the TextView keeps whatever text it already holds.
    messageItem.message?.let {
      messageText.setText(ChatUtils.getSpannedText(it), TextView.BufferType.SPANNABLE)
    }
  }
}
