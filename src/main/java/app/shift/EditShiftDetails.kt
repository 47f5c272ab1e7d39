/*
 * Nullable fields for editing a shift, including job site and assigned member.
 */
package app.shift

data class EditShiftDetails(
    val type: String?,
    val id: String?,
    val date: String?,
    val startTime: String?,
    val endTime: String?,
    val jobSiteId: Int?,
    val jobSite: String?,
    val member: EditShiftDetailsMember?
)
