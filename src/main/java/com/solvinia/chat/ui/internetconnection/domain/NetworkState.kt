/*
 * Two network states, connected or disconnected, used by the status use case.
 */
package com.solvinia.chat.ui.internetconnection.domain

sealed class NetworkState {
    object Connected: NetworkState()
    object Disconnected: NetworkState()
}
