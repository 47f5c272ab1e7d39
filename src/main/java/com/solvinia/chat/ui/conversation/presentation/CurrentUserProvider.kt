/*
 * Returns the user read from shared preferences through SharedPreferencesUtil, which may be null.
 */
package com.solvinia.chat.ui.conversation.presentation

import com.solvinia.chat.network.User
import com.solvinia.chat.utils.SharedPreferencesUtil

class CurrentUserProvider: () -> User? {
    override fun invoke(): User? {
        return SharedPreferencesUtil.getUser()
    }
}
