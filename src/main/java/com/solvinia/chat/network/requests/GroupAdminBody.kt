/*
 * Request body that Gson serializes as one "member_id" string field.
 */
package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupAdminBody(
    @SerializedName("member_id")
    val memberId: String
)
