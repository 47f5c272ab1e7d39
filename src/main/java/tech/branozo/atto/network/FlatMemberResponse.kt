package tech.branozo.atto.network

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
data class FlatMemberResponse(
        @JsonFieldName("id")
        var userId: Int? = null,

        @JsonFieldName("name")
        var name: String? = null,

        var checked: Boolean = false
)
