/*
 * Request body that pairs a member_id with a new name for that member.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpdateMemberNameRequest(
        @SerializedName("member_id") val memberId : Int,
        @SerializedName("name") val name : String
)
