/*
 * One route point in a drive's points list; Gson maps the keys lng and lat to these properties.
 */
package tech.branozo.atto.ui.mileagetracking.lanladex.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PointRaw(
    @field:SerializedName("lng") val longitude: Double?,
    @field:SerializedName("lat") val latitude: Double?,
)
