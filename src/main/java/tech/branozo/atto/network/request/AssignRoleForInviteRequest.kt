/*
 * Gson body assigning a role to an invite; the ids default to 0 and 3 when not given.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AssignRoleForInviteRequest(
    @SerializedName("invite_id")
    var inviteId: Int = 0,
    @SerializedName("role_id")
    var roleId: Int = 3
)
