package com.solvinia.chat.ui.conversation.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.Z_2

/**
 * Supplies the activity's own view model store on each call.
 */
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> Z_2 {
    override fun invoke(): Z_2 {
        return activity.viewModelStore
    }
}
