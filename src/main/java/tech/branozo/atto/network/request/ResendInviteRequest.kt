/*
 * Request body naming one invite by id; inviteId is mutable and defaults to 0.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ResendInviteRequest(
        @SerializedName("invite_id")
        var inviteId: Int = 0
)
