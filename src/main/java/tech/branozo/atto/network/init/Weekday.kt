package tech.branozo.atto.network.init

import androidx.annotation.Keep
import serialization.JsonFieldName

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
