/*
 * An immutable record of one member entry on a schedule shift, with its kind given by
 * ShiftMemberType.
 */
package app.shift

data class ScheduleShiftMember(
    val id: String,
    val avatar: String?,
    val initials: String,
    val name: String,
    val description: String,
    val jobSite: String,
    val jobCode: String,
    val published: Boolean,
    val overlap: Boolean,
    val label: ShiftLabel?,
    val type: ShiftMemberType
)
