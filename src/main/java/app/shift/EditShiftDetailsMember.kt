/*
 * Nullable member data for shift editing, including job code and count.
 */
package app.shift

data class EditShiftDetailsMember(
    val uid: String?,
    val name: String?,
    val jobCodeId: Int?,
    val jobCode: String?,
    val jobCodesCount: Int?
)
