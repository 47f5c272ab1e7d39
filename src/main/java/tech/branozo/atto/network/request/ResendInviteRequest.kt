package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Defaults to an invite_id of zero when built without arguments.
 */
@Keep
data class ResendInviteRequest(
        @JsonFieldName("invite_id")
        var inviteId: Int = 0
)
