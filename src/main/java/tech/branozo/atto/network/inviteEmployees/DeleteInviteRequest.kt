/*
 * Request body naming the single invite to delete, sent as invite_id.
 */
package tech.branozo.atto.network.inviteEmployees

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeleteInviteRequest(
    @SerializedName("invite_id")
    val inviteId: Int,
)
