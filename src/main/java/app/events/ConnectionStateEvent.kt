package app.events

/** Posted when a request finds the network up or down. */
data class ConnectionStateEvent(val isConnected: Boolean)
