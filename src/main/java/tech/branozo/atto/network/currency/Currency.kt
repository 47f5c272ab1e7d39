/*
 * Holds one currency record decoded by Gson, with each JSON key mapped to a field that defaults to
 * empty.
 */
package tech.branozo.atto.network.currency

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Currency(

    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("symbol")
    var symbol: String = "",
    @SerializedName("code")
    var code: String = "",
    @SerializedName("name")
    var name: String = ""
)
