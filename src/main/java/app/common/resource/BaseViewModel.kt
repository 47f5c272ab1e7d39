/*
 * Gives each view model a LiveData of UI messages: subclasses post to uiMessage and screens
 * observe it through getUiState.
 */
package app.common.resource

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base of the app's view models: one-shot UI messages go through [uiMessage].
 */
open class BaseViewModel : ViewModel() {
    val uiMessage = MutableLiveData<UiMessage>()

    fun getUiState(): LiveData<UiMessage> = uiMessage
}
