/*
 * Returns the activity's default view-model factory, read from the activity each time the function
 * is invoked.
 */
package com.solvinia.chat.ui.conversation.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
