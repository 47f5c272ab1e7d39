/*
 * Describes one serializable shift conflict, where every field may be null except the conflict
 * type.
 */
package app.shift

import java.io.Serializable
import scheduling.ConflictType

data class ConflictErrorShift(
    val id: String?,
    val uid: String?,
    val username: String?,
    val date: ShiftDate?,
    val title: String?,
    val description: String?,
    val type: ConflictType
) : Serializable
