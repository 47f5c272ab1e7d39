package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * roleId falls back to 3, the same default as invite role assignment.
 */
@Keep
data class AssignRoleForMemberRequest(
    @c_2("user_id")
    var userId: Int = 0,
    @c_2("role_id")
    var roleId: Int = 3
)
