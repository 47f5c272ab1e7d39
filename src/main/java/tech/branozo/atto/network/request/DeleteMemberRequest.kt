package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * userId defaults to null, so a request built with no arguments carries no user.
 */
@Keep
data class DeleteMemberRequest(
    @c_2("user_id")
    val userId: Int? = null,

    )
