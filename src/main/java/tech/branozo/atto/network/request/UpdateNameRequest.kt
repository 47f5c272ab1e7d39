package tech.branozo.atto.network.request

import androidx.annotation.Keep

@Keep
data class UpdateNameRequest(
    @c4.c_2("name")
    val name: String,
)
