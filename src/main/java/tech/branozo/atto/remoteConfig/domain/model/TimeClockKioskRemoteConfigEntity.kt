/*
 * Maps the time_clock_kiosk remote-config section to a single kiosk flag that defaults to false.
 */
package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TimeClockKioskRemoteConfigEntity(
    @SerializedName("kiosk")
    val kiosk: Boolean = false
)
