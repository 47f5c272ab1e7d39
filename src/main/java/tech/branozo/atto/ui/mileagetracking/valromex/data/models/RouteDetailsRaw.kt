package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw

/**
 * Holds only the miles, points and total logged time of a route. Each may be null when the payload
 * omits it.
 */
@Keep
data class RouteDetailsRaw(
    @c_2("miles")
    val miles: String?,
    @c_2("points")
    val points: List<PointRaw>?,
    @c_2("total_logged")
    val totalLogged: String?,
)
