/*
 * A member entry whose JSON fields are all nullable. checked has no SerializedName, so it defaults
 * to false unless the JSON has a checked key.
 */
package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MembersItem(
    @SerializedName("department_id")
    val departmentId: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    var checked: Boolean = false
) {
}
