package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class ChangeGroupName(
    @c_2("name")
    val name: String
)
