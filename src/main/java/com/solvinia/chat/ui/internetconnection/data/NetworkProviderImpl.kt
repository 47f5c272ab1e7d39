/*
 * Reports whether the internet is reachable, either as a single check or as a stream of changes,
 * using ReactiveNetwork against a host and port that system properties can override.
 * isInternetConnected runs one check on the io scheduler, and onNetworkChanged reuses it after
 * each debounced connectivity event while also merging in periodic checks built from timedConfig.
 */
package com.solvinia.chat.ui.internetconnection.data

import io.reactivex.schedulers.Schedulers

import com.solvinia.chat.initialization.ChatInitialization
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork
import com.github.pwittchen.reactivenetwork.library.rx2.internet.observing.InternetObservingSettings

internal class NetworkProviderImpl : NetworkProvider {

    /**
     * Interval and timeout are both TIMEOUT, so each periodic check gets as long to finish as the
     * gap between checks.
     */
    private val timedConfig = InternetObservingSettings.builder()
        .interval(TIMEOUT).timeout(TIMEOUT)
        .host(DEFAULT_PING_ADDRESS)
        .port(DEFAULT_CONTENT_PORT)
        .build()

    /**
     * Only host and port are set here, so one-shot checks keep the library's default timing.
     */
    private val defaultConfig = InternetObservingSettings.builder()
        .host(DEFAULT_PING_ADDRESS)
        .port(DEFAULT_CONTENT_PORT)
        .build()

    /**
     * The connectivity value is ignored; every event just triggers a fresh reachability check.
     */
    private fun checkInternetConnection(it: com.github.pwittchen.reactivenetwork.library.rx2.Connectivity): Single<Boolean> {
        return isInternetConnected()
    }

    override fun isInternetConnected(): Single<Boolean> {
        return ReactiveNetwork.checkInternetConnectivity(defaultConfig)
            .subscribeOn(Schedulers.io())
    }

    // Re-checks reachability after every connectivity change, starting with an initial check
    override fun onNetworkChanged(): Observable<Boolean> {
        // The merged periodic checks can report a lost connection even when no connectivity event
        // arrives, and distinctUntilChanged drops repeats, so only true or false transitions reach
        // subscribers.
        return ReactiveNetwork.observeNetworkConnectivity(ChatInitialization.applicationContext)
            .debounce(1, TimeUnit.SECONDS)
            .flatMapSingle(::checkInternetConnection)
            .mergeWith(ReactiveNetwork.observeInternetConnectivity(timedConfig))
            .distinctUntilChanged()
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * The address pinged to tell whether the internet is reachable; the atto.chat.ping.url and
         * atto.chat.ping.port properties point it elsewhere (the stand-in chat server on this machine).
         */
        private val DEFAULT_PING_ADDRESS = System.getProperty("atto.chat.ping.url") ?: "https://clients3.google.com/generate_204"
        /**
         * A missing or non-numeric property falls back to 443.
         */
        private val DEFAULT_CONTENT_PORT = System.getProperty("atto.chat.ping.port")?.toIntOrNull() ?: 443
        private const val TIMEOUT = 60000
    }
}
