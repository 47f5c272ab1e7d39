package tech.branozo.atto.network.shareInvite

import androidx.annotation.Keep

@Keep
data class ActivateShareInviteResponse(

    @c4.c_2("url")
    val url: String,
)
