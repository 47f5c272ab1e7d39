package com.solvinia.chat.ui.conversation.presentation

import androidx.activity.ComponentActivity
import androidx.lifecycle.W

class ViewModelCreationExtrasProvider(
    private val extrasProducer: (() -> W.a_2)?,
    private val activity: ComponentActivity,
) : () -> W.a_2 {
    /**
     * A given producer wins; with none, the activity's default creation extras are used.
     */
    override fun invoke(): W.a_2 {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
