package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Identifies the member by member_id and carries the name to set.
 */
@Keep
data class UpdateMemberNameRequest(
        @JsonFieldName("member_id") val memberId : Int,
        @JsonFieldName("name") val name : String
)
