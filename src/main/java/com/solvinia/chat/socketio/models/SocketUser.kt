/*
 * Identifies a user by domain, numeric company id and user uid, mapped by Gson under these key
 * names.
 */
package com.solvinia.chat.socketio.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SocketUser(
    @field:SerializedName("domain")
    val domain: String,
    @field:SerializedName("companyId")
    val companyId: Int,
    @field:SerializedName("userUid")
    val userUid: String
)
