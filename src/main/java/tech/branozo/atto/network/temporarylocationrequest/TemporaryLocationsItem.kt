package tech.branozo.atto.network.temporarylocationrequest

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as c_2

/**
 * Defaults let an item be built empty; type -1 and zero coordinates stand for unset values.
 */
@Keep
data class TemporaryLocationsItem(
    @c_2("latitude")
    var latitude: Double = 0.0,
    @c_2("longitude")
    var longitude: Double = 0.0,
    @c_2("accuracy")
    var accuracy: Float = 0.0f,
    @c_2("time")
    var time: Long = 0L,
    @c_2("speed")
    var speed: Float = 0.0f,
    @c_2("type")
    var type: Int = -1
)
