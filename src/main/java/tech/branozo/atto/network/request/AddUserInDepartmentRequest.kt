/*
 * Gson body linking one required user id to a department id that defaults to null.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddUserInDepartmentRequest(
    @SerializedName("user_id")
    var userId: Int,
    @SerializedName("department_id")
    var departmentId: Int? = null
)
