package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Members of one department, grouped under the department's name.
 */
@Keep
data class GetGroupedResponse(
    @JsonFieldName("members")
    val members: List<MembersItem>,
    @JsonFieldName("department")
    val department: String
) {
}
