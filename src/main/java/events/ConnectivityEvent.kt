/*
 * Carries the connectivity state; the second constructor and enabled are only other names for
 * isConnected.
 */
package events

/** Posted on the app's event bus when the device's connectivity changes. */
data class ConnectivityEvent(val isConnected: Boolean) {
    constructor(enabled: Boolean, unused: Unit = Unit) : this(enabled)

    val enabled: Boolean get() = isConnected
}
