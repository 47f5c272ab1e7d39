/*
 * Sets location tracking for a user; the flag defaults to true, while user_id defaults to null.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MemberLocationTrackingRequest(

    @SerializedName("user_id")
    var userId: Int? = null,

    @SerializedName("location_tracking_enabled")
    var locationTrackingEnabled: Boolean = true

)
