/*
 * Holds the request body for a manually entered mileage route, which Gson serializes to snake_case
 * JSON keys.
 */
package tech.branozo.atto.ui.mileagetracking.valromex.data.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ManualRouteBody(
    @SerializedName("local_id")
    val localId: String,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("start")
    val start: String,
    @SerializedName("end")
    val end: String,
    @SerializedName("start_location")
    val startLocation: String,
    @SerializedName("end_location")
    val endLocation: String,
    @SerializedName("parking")
    val parking: Double,
    @SerializedName("tolls")
    val tolls: Double,
    @SerializedName("date")
    val date: String,
    @SerializedName("note")
    val note: String,
    @SerializedName("points")
    val points: List<ManualRoutePointBody>,
)
