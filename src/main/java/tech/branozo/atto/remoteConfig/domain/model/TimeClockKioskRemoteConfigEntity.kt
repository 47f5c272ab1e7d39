package tech.branozo.atto.remoteConfig.domain.model

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class TimeClockKioskRemoteConfigEntity(
    @JsonFieldName("kiosk")
    val kiosk: Boolean = false
)
