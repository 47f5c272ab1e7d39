package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * userId has no default and must always be given, while departmentId may be null.
 */
@Keep
data class AddUserInDepartmentRequest(
    @c_2("user_id")
    var userId: Int,
    @c_2("department_id")
    var departmentId: Int? = null
)
