/*
 * Serializable member-row model whose mutable flags are edited in place; selected aliases
 * isSelected, with its JVM setter renamed since isSelected already generates setSelected.
 */
package members.ui

import java.io.Serializable
import app.image.ImageStatus

data class SchedulingMemberListItemViewEntity(
    val uid: String?,
    val avatar: String?,
    val initials: String,
    val imageStatus: ImageStatus,
    val name: String,
    var isSelected: Boolean = false,
    var isOpenShift: Boolean = false,
    var openShiftCount: Int = 0,
    var jobId: Int? = null,
    var jobCode: String? = null
) : Serializable {
    /** The member picker reads and sets the selection under this name. */
    @set:JvmName("setSelectedFlag")
    var selected: Boolean
        get() = isSelected
        set(value) { isSelected = value }
}
