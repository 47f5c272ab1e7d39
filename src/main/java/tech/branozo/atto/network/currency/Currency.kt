package tech.branozo.atto.network.currency

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class Currency(

    @c_2("id")
    var id: Int = 0,
    @c_2("symbol")
    var symbol: String = "",
    @c_2("code")
    var code: String = "",
    @c_2("name")
    var name: String = ""
)
