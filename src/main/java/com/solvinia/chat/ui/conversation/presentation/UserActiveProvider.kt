/*
 * True only when the constructed flag is set and activity.isChatSubscribed() returns true, checked
 * again on each call.
 */
package com.solvinia.chat.ui.conversation.presentation

class UserActiveProvider(
    private val value: Boolean,
    private val activity: ConversationActivity,
) : () -> Boolean {
    override fun invoke(): Boolean {
        return value && activity.isChatSubscribed()
    }
}
