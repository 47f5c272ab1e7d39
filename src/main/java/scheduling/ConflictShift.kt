/*
 * One shift or time off that collides with a scheduling request, with its edit and replace
 * permissions.
 */
package scheduling

import app.shift.ShiftDate

data class ConflictShift(
    val id: String?,
    val uid: String?,
    val username: String?,
    val date: ShiftDate?,
    val title: String?,
    val description: String?,
    val canEdit: Boolean,
    val canReplace: Boolean,
    val type: ConflictType
)
