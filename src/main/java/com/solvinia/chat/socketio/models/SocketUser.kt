package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Kept from shrinking; companyId is an Int, unlike the string identifiers.
 */
@Keep
data class SocketUser(
    @field:c_2("domain")
    val domain: String,
    @field:c_2("companyId")
    val companyId: Int,
    @field:c_2("userUid")
    val userUid: String
)
