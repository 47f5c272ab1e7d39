package co.ab180.airbridge

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import co.ab180.airbridge.event.Event
import co.ab180.airbridge.event.StandardEventCategory
import co.ab180.airbridge.internal.a0.f.e_2
import co.ab180.airbridge.internal.a0.f.f_2
import co.ab180.airbridge.internal.a_2
import co.ab180.airbridge.internal.b0.d_2
import co.ab180.airbridge.internal.b_2
import co.ab180.airbridge.internal.hybrid.AirbridgeJavascriptInterface
import co.ab180.airbridge.internal.v_2
import co.ab180.airbridge.throwable.AirbridgeSDKNotInitializedException
import co.ab180.dependencies.org.koin.core.Koin
import java.io.IOException
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Entry point of Airbridge Android SDK.
 */
public object Airbridge {

    /**
     * Set once by init and never reset, so the SDK cannot be initialized a second time.
     */
    private val initialized: AtomicBoolean = AtomicBoolean(false)
    private val instance = AirbridgeInstance()

    private val isInitialized: Boolean get() = initialized.get()

    /**
     * Initializes the Airbridge SDK. Only the first call has an effect.
     *
     * @param application The application object
     * @param config An Airbridge configuration object
     */
    @JvmStatic
    public fun init(application: Application, config: AirbridgeConfig) {
        // getAndSet makes the check and the flag update one atomic step, so of two concurrent init
        // calls only one reaches instance.init.
        if (initialized.getAndSet(true)) {
            return
        }
        // Runs after the flag is set, so another thread can see isInitialized true while this
        // setup is still running.
        instance.init(application, config)
    }

    /**
     * Returns current user object.
     *
     * @return The current user object
     */
    @JvmStatic
    public val currentUser: AirbridgeUser
        get() {
            if (!isInitialized)
                throw AirbridgeSDKNotInitializedException()

            // While disabled a null user is returned, so callers get an object instead of an
            // exception.
            if (!instance.isSdkEnabled)
                return AirbridgeUserNullImpl()

            return AirbridgeUserImpl(koin.get<co.ab180.airbridge.internal.c0.b.a_2>())
        }

    /**
     * Returns device information object.
     *
     * @return The device information object
     */
    @JvmStatic
    public val deviceInfo: AirbridgeDeviceInfo
        get() {
            if (!isInitialized)
                throw AirbridgeSDKNotInitializedException()

            // Same rule as currentUser: disabled gives a null object, uninitialized throws.
            if (!instance.isSdkEnabled)
                return AirbridgeDeviceInfoNullImpl()

            return AirbridgeDeviceInfoImpl(
                koin.get<co.ab180.airbridge.internal.b0.f_2>(),
                koin.get<d_2>(),
                koin.get<b_2>(),
                koin.get<co.ab180.airbridge.internal.c0.b.a_2>()
            )
        }

    /**
     * Disables the SDK.
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun disableSDK() {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        instance.disableSDK()
    }

    /**
     * Enables the SDK.
     */
    @JvmStatic
    public fun enableSDK() {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        instance.enableSDK()
    }

    /**
     * Sets SDK on or off.
     *
     * @param enabled true to enable SDK. Otherwise, false
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun setSDKEnabled(enabled: Boolean) {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        // Each branch repeats the initialization check inside the called method.
        if (enabled) {
            enableSDK()
        } else {
            disableSDK()
        }
    }

    /**
     * Returns Airbridge's SDK activity status in boolean.
     *
     * @return True if SDK is activated. Otherwise, false
     */
    @JvmStatic
    public val isSDKEnabled: Boolean
        get() {
            if (!isInitialized)
                throw AirbridgeSDKNotInitializedException()

            return instance.isSdkEnabled
        }

    /**
     * Starts to track events.
     */
    @JvmStatic
    public fun startTracking() {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        instance.startTracking()
    }

    /**
     * Expires the current user.
     */
    @JvmStatic
    public fun expireUser() {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        if (!instance.isSdkEnabled) return
        // Unlike most members here, a disabled SDK makes this a silent no-op instead of an error.
        koin.get<v_2>().c()
    }

    /**
     * Registers the push token of the device.
     *
     * @param pushToken The push token
     */
    @JvmStatic
    public fun registerPushToken(pushToken: String) {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        if (!instance.isSdkEnabled) return
        koin.get<v_2>().a(pushToken)
    }

    /**
     * Track an event. Ignored until tracking is started.
     *
     * @param event Event that needs to be tracked
     */
    @JvmStatic
    public fun trackEvent(event: Event) {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        if (!instance.isSdkEnabled) return

        // Events sent before startTracking are logged and dropped, not queued.
        if (!instance.isTrackingStarted) {
            a_2.g.a("The Event will be ignored because tracking is not started")
            return
        }

        koin.get<v_2>().a(f_2.UNDEFINED, e_2.USER, event)
    }

    /**
     * Track an event built from the given attributes.
     *
     * @param category One of Airbridge's standard event categories
     */
    @JvmStatic
    @JvmOverloads
    public fun trackEvent(
        category: StandardEventCategory,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null,
    ) {
        // Wraps the attributes in an Event and uses the overload above, so the same enabled and
        // tracking checks apply.
        trackEvent(Event(category, action, label, value, customAttributes, semanticAttributes))
    }

    /**
     * Track an event built from the given attributes.
     *
     * @param category The name of the event category
     */
    @JvmStatic
    @JvmOverloads
    public fun trackEvent(
        category: String,
        action: String? = null,
        label: String? = null,
        value: Number? = null,
        customAttributes: Map<String, Any>? = null,
        semanticAttributes: Map<String, Any>? = null,
    ) {
        trackEvent(Event(category, action, label, value, customAttributes, semanticAttributes))
    }

    /**
     * Sets a device alias.
     *
     * @param key The unique key of the alias
     * @param value The value of the alias
     */
    @JvmStatic
    public fun setDeviceAlias(key: String, value: String) {
        // Goes through deviceInfo, which throws when uninitialized and gives a null object when
        // disabled, so no check is repeated here.
        deviceInfo.setDeviceAlias(key, value)
    }

    /**
     * Removes a device alias.
     *
     * @param key The unique key of the alias that should be removed
     */
    @JvmStatic
    public fun removeDeviceAlias(key: String) {
        deviceInfo.removeDeviceAlias(key)
    }

    /**
     * Remove aliases that are currently set for the device.
     */
    @JvmStatic
    public fun clearDeviceAlias() {
        deviceInfo.clearDeviceAlias()
    }

    /**
     * Passes the UUID generated by Airbridge to [success].
     *
     * @return False if the SDK is disabled. Otherwise, true
     */
    @JvmStatic
    public fun fetchAirbridgeGeneratedUUID(success: OnSuccess<String?>): Boolean {
        if (!isInitialized)
            throw AirbridgeSDKNotInitializedException()

        // Returns false without calling success, so a caller waiting only on the callback never
        // hears back when the SDK is disabled.
        if (!instance.isSdkEnabled) return false

        success.invoke(deviceInfo.airbridgeGeneratedUUID)
        return true
    }

    /**
     * Passes the deeplink of [intent] to [callback].
     */
    @JvmStatic
    public fun getDeeplink(intent: Intent, callback: AirbridgeCallback<Uri?>) {
        if (!isInitialized) {
            throw AirbridgeSDKNotInitializedException()
        } else if (!instance.isSdkEnabled) return

        // When disabled, callback is never invoked.
        koin.get<co.ab180.airbridge.internal.e_2>().a(intent, callback)
    }

    /**
     * Marks the impression of the view.
     */
    @JvmStatic
    public fun impression(placementName: String) {
        if (!isInitialized) {
            throw AirbridgeSDKNotInitializedException()
        } else if (!instance.isSdkEnabled) return

        // A new placement is built for each call; it is told whether tracking has not yet started
        // rather than being skipped.
        AirbridgePlacement(
            koin.get<Context>(),
            koin.get<AirbridgeConfig>(),
            koin.get<co.ab180.airbridge.internal.a0.a_2>(),
            koin.get<co.ab180.airbridge.internal.b0.a_2>(),
            koin.get<co.ab180.airbridge.internal.b0.f_2>(),
            koin.get<v_2>()
        ).impression(placementName, !instance.isTrackingStarted)
    }

    /**
     * Handles click event on the view.
     */
    @JvmStatic
    @JvmOverloads
    public fun click(placementName: String, callback: AirbridgeCallback<Boolean?>? = null) {
        if (!isInitialized) {
            throw AirbridgeSDKNotInitializedException()
        } else if (!instance.isSdkEnabled) return

        // Same as impression, plus an optional callback; while disabled the callback is not
        // invoked.
        AirbridgePlacement(
            koin.get<Context>(),
            koin.get<AirbridgeConfig>(),
            koin.get<co.ab180.airbridge.internal.a0.a_2>(),
            koin.get<co.ab180.airbridge.internal.b0.a_2>(),
            koin.get<co.ab180.airbridge.internal.b0.f_2>(),
            koin.get<v_2>()
        ).click(placementName, !instance.isTrackingStarted, callback)
    }

    /**
     * Injects the Airbridge JavaScript interface into [webView].
     */
    @SuppressLint("AddJavascriptInterface")
    @TargetApi(17)
    @JvmStatic
    public fun setJavascriptInterface(webView: WebView, tag: String) {
        if (!isInitialized) {
            throw AirbridgeSDKNotInitializedException()
        } else if (!instance.isSdkEnabled) return

        // The JavaScript side reaches this object under the fixed name AirbridgeNative; tag only
        // appears in the log line below.
        webView.addJavascriptInterface(AirbridgeJavascriptInterface(
            tag,
            koin.get<co.ab180.airbridge.internal.c0.b.a_2>(),
            koin.get<v_2>()
        ), "AirbridgeNative")
        a_2.g.a("Javascript interface has been injected ($tag)")
    }

    internal val lifecycleIntegration: AirbridgeLifecycleIntegration?
        get() = when {
            // Null before init so callers can skip lifecycle handling instead of catching the
            // not-initialized exception.
            isInitialized -> instance.lifecycleIntegration
            else -> null
        }

    /**
     * Reads instance.koin with no initialization check, so every caller above checks isInitialized
     * first.
     */
    private val koin: Koin
        get() = instance.koin
}
