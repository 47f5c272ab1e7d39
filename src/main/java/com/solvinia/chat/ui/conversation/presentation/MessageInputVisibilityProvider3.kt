/*
 * Returns the boolean fixed at construction, unchanged on every call.
 */
package com.solvinia.chat.ui.conversation.presentation

class MessageInputVisibilityProvider3(private val value: Boolean) : () -> Boolean {
    override fun invoke(): Boolean {
        return value
    }
}
