/*
 * Request body naming a member by user_id, which defaults to null.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteMemberRequest(
    @SerializedName("user_id")
    val userId: Int? = null,

    )
