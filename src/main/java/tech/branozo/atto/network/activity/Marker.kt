/*
 * One map marker entry from the activity response, linked to a member through userId and userUid
 * and parsed by Gson.
 */
package tech.branozo.atto.network.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Marker(
    @SerializedName("status_label") val statusLabel: String,
    @SerializedName("address") var address: String? = null,
    @SerializedName("user_id") val userId: Int,
    @SerializedName("user_uid") val userUid: String,
    @SerializedName("user_name") val userName: String,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("accuracy") val accuracy: String? = null,
    @SerializedName("sync_time") val syncTime: String? = null,
    @SerializedName("time") val time: String,
    @SerializedName("enabled_location_permission") val enabledLocationPermission: Boolean,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("status") val status: Int,
    @SerializedName("enabled_location_tracking") val enabledLocationTracking: Boolean
)
