package com.solvinia.chat.network.requests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

@Keep
data class NotificationBody(
    @c_2("notification")
    val notification: Boolean
)
