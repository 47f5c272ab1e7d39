/*
 * Gson model that pairs one department name with the list of members under it.
 */
package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GetGroupedResponse(
    @SerializedName("members")
    val members: List<MembersItem>,
    @SerializedName("department")
    val department: String
) {
}
