package device

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import tech.branozo.atto.application.App

/** Identity of this device as sent with a login. */
object DeviceInfo {
    val deviceId: String
        @SuppressLint("HardwareIds")
        get() = Settings.Secure.getString(App.getInstance().contentResolver, Settings.Secure.ANDROID_ID) ?: ""

    val deviceModel: String
        get() = Build.MODEL ?: ""
}
