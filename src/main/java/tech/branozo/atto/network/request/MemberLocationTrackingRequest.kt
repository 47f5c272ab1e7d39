package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Tracking defaults to enabled, so omitting the flag in code sends true.
 */
@Keep
data class MemberLocationTrackingRequest(

    @c_2("user_id")
    var userId: Int? = null,

    @c_2("location_tracking_enabled")
    var locationTrackingEnabled: Boolean = true

)
