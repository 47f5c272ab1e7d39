package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are nullable, so a default instance carries neither department nor members.
 */
@Keep
data class AddMembersInDepartmentRequest (
    @c_2("department_id")
    var departmentId: Int? = null,
    @c_2("members")
    var members: List<Int>? = null
)
