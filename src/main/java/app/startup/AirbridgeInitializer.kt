/*
 * Starts the Airbridge SDK with two string resources and debug-level logging; instance returns the
 * object itself.
 */
package app.startup

import android.app.Application
import android.util.Log
import app.res.StringRes
import co.ab180.airbridge.Airbridge
import co.ab180.airbridge.AirbridgeConfig

object AirbridgeInitializer {
    val instance: AirbridgeInitializer
        get() = this

    fun initialize(application: Application) {
        // The first builder argument comes from airbridge_app_name and the second from
        // airbridge_app_token.
        val trackerToken = application.getString(StringRes.airbridge_app_name)

        val config = AirbridgeConfig.Builder(
            trackerToken,
            application.getString(StringRes.airbridge_app_token)

        ).setLogLevel(Log.DEBUG)
            .build()

        Airbridge.init(application, config)
    }
}
