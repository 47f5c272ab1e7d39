/*
 * Gson payload pairing member activities with their map markers; activities is var so the list can
 * be swapped.
 */
package tech.branozo.atto.network.activity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ActivityResponse(
    @SerializedName("activities") var activities: List<Activities>,
    @SerializedName("markers") val markers: List<Marker>
)
