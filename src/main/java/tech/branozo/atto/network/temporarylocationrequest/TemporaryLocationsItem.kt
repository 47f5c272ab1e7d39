/*
 * One location sample inside a temporary locations body; every field is a mutable var with a
 * default, zero for numbers and -1 for type, so items can start empty.
 */
package tech.branozo.atto.network.temporarylocationrequest

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class TemporaryLocationsItem(
    @SerializedName("latitude")
    var latitude: Double = 0.0,
    @SerializedName("longitude")
    var longitude: Double = 0.0,
    @SerializedName("accuracy")
    var accuracy: Float = 0.0f,
    @SerializedName("time")
    var time: Long = 0L,
    @SerializedName("speed")
    var speed: Float = 0.0f,
    @SerializedName("type")
    var type: Int = -1
)
