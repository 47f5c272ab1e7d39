/*
 * Returns the chat subscription flag read from shared preferences, read again on each call.
 */
package com.solvinia.chat.ui.conversation.presentation

import com.solvinia.chat.utils.SharedPreferencesUtil

class HasChatSubscriptionProvider: () -> Boolean {
    override fun invoke(): Boolean {
        return SharedPreferencesUtil.hasChatSubscription()
    }
}
