/*
 * Returns the activity's view-model store when invoked, so the store is read at call time.
 */
package com.solvinia.chat.ui.conversation.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
