package com.solvinia.chat.ui.internetconnection.domain

import com.solvinia.chat.ui.internetconnection.data.NetworkProvider
import io.reactivex.Observable as r_2

internal class ObserveNetworkStatusUseCase(private val networkProvider: NetworkProvider) {

    operator fun invoke(): r_2<NetworkState> {
        // A false result maps to Disconnected rather than ending the stream.
        return networkProvider.onNetworkChanged()
            .w(::mapToNetworkState)
            .C(NetworkState.Disconnected)
    }

    private fun mapToNetworkState(connected: Boolean): NetworkState {
        return NetworkConnectionMapper.map(connected)
    }
}
