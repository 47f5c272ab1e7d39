package com.solvinia.chat.ui.conversation.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.W_2

/**
 * Supplies the activity's default view model factory on each call.
 */
class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> W_2.b_2 {
    override fun invoke(): W_2.b_2 {
        return activity.defaultViewModelProviderFactory
    }
}
