/*
 * Reports whether the conversation details carry a clock state: true for any non-null value.
 */
package com.solvinia.chat.ui.conversation.presentation

import com.solvinia.chat.network.conversationdetails.ConversationDetails

class ClockStateCheck(private val details: ConversationDetails) : () -> Boolean {
    override fun invoke(): Boolean {
        return details.clockState != null
    }
}
