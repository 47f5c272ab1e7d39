package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Defaults of id 1 and an empty name fill in when the JSON omits either field.
 */
@Keep
data class Weekday(
    @JsonFieldName("id")
    var id: Int = 1,
    @JsonFieldName("name")
    var name: String = "",
)
