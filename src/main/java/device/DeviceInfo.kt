/*
 * Reads this device's identifiers from the platform. sendPushToken posts the stored token with the
 * platform name "android", a fixed app version string, the model and the OS release. Both its
 * success and its failure callbacks are empty.
 */
package device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import app.config.FeatureFlags
import app.di.AttoApiProvider
import app.extensions.enqueueWithCallbacks
import tech.branozo.atto.application.App
import tech.branozo.atto.network.request.UpdateDeviceRequest

/** Identity of this device as sent with a login, and with the stored push token to `update-device`. */
object DeviceInfo {
    /**
     * Read on every access from secure settings; gives an empty string when the platform returns
     * null.
     */
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    val deviceModel: String
        get() = Build.MODEL ?: ""

    /** Sends the stored push token (FeatureFlags.deviceToken) for the logged-in user: after login and on a new token. */
    fun sendPushToken() = enqueueWithCallbacks(
        AttoApiProvider.attoApi.updateDevice(UpdateDeviceRequest(FeatureFlags.deviceToken, "android", "4.3.0", deviceModel, Build.VERSION.RELEASE ?: "")), {}, {}
    )
}
