/*
 * Holds only the distance, point list and logged total of a route that Gson parses from JSON.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw

/**
 * All three are nullable, and miles and the total stay strings.
 */
@Keep
data class RouteDetailsRaw(
    @SerializedName("miles")
    val miles: String?,
    @SerializedName("points")
    val points: List<PointRaw>?,
    @SerializedName("total_logged")
    val totalLogged: String?,
)
