/*
 * Gson body pairing a department id with a list of member ids; both default to null.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddMembersInDepartmentRequest (
    @SerializedName("department_id")
    var departmentId: Int? = null,
    @SerializedName("members")
    var members: List<Int>? = null
)
