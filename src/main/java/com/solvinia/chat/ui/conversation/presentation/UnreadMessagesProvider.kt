/*
 * True only for a positive count; a zero or negative count gives false.
 */
package com.solvinia.chat.ui.conversation.presentation

class UnreadMessagesProvider(private val count: Int) : () -> Boolean {
    override fun invoke(): Boolean {
        return count > 0
    }
}
