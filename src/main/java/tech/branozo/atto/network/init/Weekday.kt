/*
 * Pairs a numeric weekday id with its name for Gson mapping.
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Weekday(
    @SerializedName("id")
    var id: Int = 1,
    @SerializedName("name")
    var name: String = "",
)
