package tech.branozo.atto.network.request

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Request body holding a single user_id; unlike its neighbours, it has no Keep annotation.
 */
data class TeamActivityDetail(
        @JsonFieldName("user_id") val userId : Int
)
