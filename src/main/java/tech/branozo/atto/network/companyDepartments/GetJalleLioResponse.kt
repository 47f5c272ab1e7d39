/*
 * Holds a named group in a company with member and manager lists. id defaults to -1, and both
 * lists start empty and mutable.
 */
package tech.branozo.atto.network.companyDepartments

import androidx.annotation.Keep
import tech.branozo.atto.network.FlatMemberResponse

@Keep
data class GetJalleLioResponse(
    val companyId: Int,
    val members: MutableList<FlatMemberResponse> = mutableListOf(),
    val name: String = "",
    val id: Int = -1,
    val managers: MutableList<FlatMemberResponse> = mutableListOf()
)
