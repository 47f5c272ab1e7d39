/*
 * Sets up process-wide services when the application starts: location cleanup, databases,
 * dependency injection, WorkManager, map tile caching, analytics and logging SDKs, and a
 * connectivity listener. The companion keeps the single App, the EventBus and a shared network
 * flag, which static callers read through getInstance, instance and isNetworkAvailable. The
 * connectivity callbacks write that flag and post a ConnectivityEvent carrying the new value on
 * the bus, so the bus must exist before the listener is registered. Injection runs before
 * WorkManager setup because the injected worker factory is passed to it.
 */
package tech.branozo.atto.application

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.StrictMode

import androidx.work.impl.foreground.SystemForegroundService

import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector

import events.ConnectivityEvent
import app.events.EventBus

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import dagger.android.HasAndroidInjector

import app.config.CrashlyticsTree
import app.config.LocationPermissions
import app.config.NotificationHelper
import app.timeclock.TimeClockHelper
import app.injection.AppInjectorComponent
import app.mileage.MileageTrackingManager
import app.startup.AirbridgeInitializer
import app.startup.ChatInitializer
import app.startup.WorkManagerInitializer
import app.work.AppWorkerFactory

import tech.branozo.atto.database.AttoRoomDatabase

@Suppress("DEPRECATION")
class App : Application(), HasAndroidInjector {

    /**
     * Filled by the injection call in onCreate and returned by androidInjector() for
     * dagger.android.
     */
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    /**
     * Set by the injection call in onCreate and read right after by WorkManager setup; reading it
     * before injection throws.
     */
    @Inject
    lateinit var workerFactory: AppWorkerFactory

    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    val eventBus: EventBus
        get() = bus

    /**
     * The JvmName gives this function a JVM name distinct from the eventBus property getter, which
     * would otherwise also compile to getEventBus.
     */
    @JvmName("eventBusInstance")
    fun getEventBus(): EventBus = bus

    companion object {
        /**
         * Both are lateinit and assigned in onCreate only after injection and WorkManager setup.
         * Any read through getInstance, instance or eventBus before then throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var app: App
        private lateinit var bus: EventBus
        fun getInstance(): App = app

        @get:JvmName("instanceValue")
        val instance: App
            get() = app

        /**
         * Shared connectivity flag, seeded in registerNetworkListener and then written by the
         * network callbacks.
         */
        var isNetworkAvailable = false

        /**
         * Renamed on the JVM because the getter of the isNetworkAvailable var is also named
         * isNetworkAvailable.
         */
        @JvmName("networkAvailable")
        fun isNetworkAvailable(): Boolean = isNetworkAvailable

        /**
         * Alias property that reads and writes the same flag under a separate JVM name.
         */
        @get:JvmName("networkAvailableValue")
        @set:JvmName("networkAvailableValue")
        var networkAvailable: Boolean
            get() = isNetworkAvailable
            set(value) {
                isNetworkAvailable = value
            }
    }

    /**
     * Used from Android N on with the default network callback, so the flag follows the system's
     * default network and each change is posted on the event bus.
     */
    private class DefaultNetworkCallback : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            super.onAvailable(network)
            isNetworkAvailable = true
            getInstance().eventBus.post(ConnectivityEvent(true))
        }

        override fun onLost(network: Network) {
            super.onLost(network)
            isNetworkAvailable = false
            getInstance().eventBus.post(ConnectivityEvent(false))
        }
    }

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    private fun registerNetworkListener() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Seeds the flag from the current state, so it holds a value before the first callback
        // arrives.
        isNetworkAvailable = TimeClockHelper.instance.isNetworkAvailable(this@App)

        val networkRequestBuilder = NetworkRequest.Builder()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityManager.registerDefaultNetworkCallback(DefaultNetworkCallback())
        } else {
            // Before Android N, the listener watches a request built with default settings and
            // tracks validation through capability changes.
            connectivityManager.registerNetworkCallback(
                networkRequestBuilder.build(),
                object : ConnectivityManager.NetworkCallback() {
                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        isNetworkAvailable = true
                        getInstance().eventBus.post(ConnectivityEvent(true))
                    }

                    override fun onLost(network: Network) {
                        super.onLost(network)
                        // Losing one network clears the flag only if TimeClockHelper no longer
                        // reports any connection.
                        if (!TimeClockHelper.instance.isNetworkAvailable(this@App)) {
                            isNetworkAvailable = false
                            getInstance().eventBus.post(ConnectivityEvent(false))
                        }
                    }

                    override fun onCapabilitiesChanged(
                        network: Network,
                        networkCapabilities: NetworkCapabilities
                    ) {
                        super.onCapabilitiesChanged(network, networkCapabilities)
                        val hasInternet = networkCapabilities.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_VALIDATED
                        )
                        // Events are posted only when validation flips the flag. For example, a
                        // second validated update while the flag is already true posts nothing.
                        if (hasInternet) {
                            if (!isNetworkAvailable) {
                                isNetworkAvailable = true
                                getInstance().eventBus.post(ConnectivityEvent(true))
                            }
                        } else {
                            if (isNetworkAvailable) {
                                isNetworkAvailable = false
                                getInstance().eventBus.post(ConnectivityEvent(false))
                            }
                        }
                    }

                    override fun onUnavailable() {
                        super.onUnavailable()
                        isNetworkAvailable = false
                        getInstance().eventBus.post(ConnectivityEvent(false))
                    }
                })
        }
    }

    private fun stopLocationService() {
        // On Android Q and later, this stops WorkManager's SystemForegroundService when
        // LocationPermissions reports the fine and coarse location permissions as not held.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (!LocationPermissions.instance.hasPermissions(
                    applicationContext,
                    android.Manifest.permission.ACCESS_FINE_LOCATION,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                val intent = Intent(applicationContext, SystemForegroundService::class.java)
                applicationContext.stopService(intent)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        stopLocationService()
        MileageTrackingManager.initialize(this)
        NotificationHelper.instance.createLocationChannel(this)
        AttoRoomDatabase.initialize(this)
        AppInjectorComponent.factory().create(this).inject(this)
        WorkManagerInitializer.instance.initialize(this, workerFactory)

        // These are set only after the initializers above, so none of those initializers can reach
        // the app or the bus through the companion.
        bus = EventBus()
        app = this

        // Map tile cache settings
        val tilePathBase = getExternalFilesDir("/osmdroid/tiles")
        val config = org.osmdroid.config.Configuration.getInstance()
        with(config) {
            userAgentValue = "tech.branozo.atto"
            osmdroidBasePath = tilePathBase
            osmdroidTileCache = tilePathBase
            // Tile cache settings: 20 tiles in memory, no extended expiry and a 90 day override in
            // milliseconds, 90 × 86,400,000 = 7,776,000,000.
            cacheMapTileCount = 20
            expirationExtendedDuration = 0
            expirationOverrideDuration = TimeUnit.DAYS.toMillis(90)
        }

        FlowManager.init(FlowConfig.Builder(this).build())

        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        // The SDK's init provider comes from its library manifest, which this build does not merge.
        @Suppress("DEPRECATION")
        com.facebook.FacebookSdk.sdkInitialize(this)
        AppEventsLogger.activateApp(this)
        AirbridgeInitializer.instance.initialize(this)
        net.danlew.android.joda.JodaTimeAndroid.init(this)
        timber.log.Timber.plant(CrashlyticsTree())
        // Allows disk and network access on the main thread
        StrictMode.setThreadPolicy(
            StrictMode.ThreadPolicy.Builder()
                .permitAll()
                .build()
        )

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // Registered after the bus and the app reference exist, because every callback posts
        // through getInstance().eventBus.
        registerNetworkListener()
        ChatInitializer.instance.initialize(this)
    }
}
