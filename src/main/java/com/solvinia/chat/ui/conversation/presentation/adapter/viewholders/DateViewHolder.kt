/*
 * Binds a date separator row by writing the item's message string into the date TextView.
 */
package com.solvinia.chat.ui.conversation.presentation.adapter.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solvinia.chat.R
import com.solvinia.chat.network.conversation.messages.MessageItem

internal class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

  private val dateText = itemView.findViewById<TextView>(R.id.txtDate)

  fun bind(message: MessageItem) {
    // The label comes straight from the message field, with no formatting here.
    dateText.text = message.message
  }
}
