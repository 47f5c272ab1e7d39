package com.solvinia.chat.ui.internetconnection.data

import io.reactivex.schedulers.Schedulers

import com.solvinia.chat.initialization.ChatInitialization
import io.reactivex.Observable as r_2
import io.reactivex.Single as x_2
import java.util.concurrent.TimeUnit
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork as c_2
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings as a_2

internal class NetworkProviderImpl : NetworkProvider {

    /**
     * Same endpoint and port as defaultConfig, but with both timeouts set to TIMEOUT.
     */
    private val timedConfig = a_2.builder()
        .interval(TIMEOUT).timeout(TIMEOUT)
        .host(DEFAULT_PING_ADDRESS)
        .port(DEFAULT_CONTENT_PORT)
        .build()

    private val defaultConfig = a_2.builder()
        .host(DEFAULT_PING_ADDRESS)
        .port(DEFAULT_CONTENT_PORT)
        .build()

    /**
     * The connectivity event itself is ignored; every change triggers a fresh reachability check.
     */
    private fun checkInternetConnection(it: com.github.pwittchen.reactivenetwork.library.rx2.Connectivity): x_2<Boolean> {
        return isInternetConnected()
    }

    override fun isInternetConnected(): x_2<Boolean> {
        // Uses the untimed defaultConfig, unlike the initial check in onNetworkChanged.
        return c_2.checkInternetConnectivity(defaultConfig)
            .subscribeOn(Schedulers.io())
    }

    // Re-checks reachability after every connectivity change, starting with an initial check
    override fun onNetworkChanged(): r_2<Boolean> {
        // Connectivity events are debounced by one second, each is mapped to a reachability check,
        // the timed check is emitted first, and repeated equal results are dropped.
        return c_2.observeNetworkConnectivity(ChatInitialization.applicationContext)
            .debounce(1, TimeUnit.SECONDS)
            .flatMapSingle(::checkInternetConnection)
            .mergeWith(c_2.observeInternetConnectivity(timedConfig))
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * The address pinged to tell whether the internet is reachable; the atto.chat.ping.url and
         * atto.chat.ping.port properties point it elsewhere (the stand-in chat server on this machine).
         */
        private val DEFAULT_PING_ADDRESS = System.getProperty("atto.chat.ping.url") ?: "https://clients3.google.com/generate_204"
        private val DEFAULT_CONTENT_PORT = System.getProperty("atto.chat.ping.port")?.toIntOrNull() ?: 443
        /**
         * Milliseconds, so 60 seconds.
         */
        private const val TIMEOUT = 60000
    }
}
