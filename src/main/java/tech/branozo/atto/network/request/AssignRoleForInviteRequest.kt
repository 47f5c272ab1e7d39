package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * roleId falls back to 3 when the caller does not set it.
 */
@Keep
data class AssignRoleForInviteRequest(
    @c_2("invite_id")
    var inviteId: Int = 0,
    @c_2("role_id")
    var roleId: Int = 3
)
