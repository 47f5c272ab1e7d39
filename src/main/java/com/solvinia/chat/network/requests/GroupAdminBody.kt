package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class GroupAdminBody(
    @c_2("member_id")
    val memberId: String
)
