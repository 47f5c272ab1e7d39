/*
 * Messages for the UI: a success or error with optional title, description and payload, or a
 * network on/off flag.
 */
package app.common.resource

sealed class UiMessage {
    data class Success(val title: String? = null, val description: String? = null, val data: Any? = null) :
        UiMessage()

    data class Error(val title: String? = null, val description: String? = null, val data: Any? = null) :
        UiMessage()

    data class NetworkStateEvent(val enabled: Boolean) : UiMessage()
}
