/*
 * Turns the provider's reachability booleans into NetworkState values through
 * NetworkConnectionMapper; if the stream fails, it emits one Disconnected and then completes, so
 * subscribers never receive the error.
 */
package com.solvinia.chat.ui.internetconnection.domain

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider
import io.reactivex.Observable

class ObserveNetworkStatusUseCase(private val networkProvider: NetworkProvider) {

    operator fun invoke(): Observable<NetworkState> {
        return networkProvider.onNetworkChanged()
            .map(::mapToNetworkState)
            .onErrorReturnItem(NetworkState.Disconnected)
    }

    private fun mapToNetworkState(connected: Boolean): NetworkState {
        return NetworkConnectionMapper.INSTANCE.map(connected)
    }
}
