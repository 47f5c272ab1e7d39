package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * checked has no JSON name and is mutable, so it holds selection state on the client.
 */
@Keep
data class MembersItem(
    @JsonFieldName("department_id")
    val departmentId: Int? = null,
    @JsonFieldName("name")
    val name: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    var checked: Boolean = false
) {
}
