package tech.branozo.atto.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class FlatMemberResponse(
        @JsonFieldName("id")
        var userId: Int? = null,

        @JsonFieldName("name")
        var name: String? = null,

        var checked: Boolean = false
)
