/*
 * A Serializable holder whose fields are all nullable. dates is an untyped list.
 */
package welvador

import app.models.MemberViewEntity
import app.models.AttoTimeOffCodeViewEntity
import java.io.Serializable

data class WelvaDorViewEntity(
    val member: MemberViewEntity?,
    val dates: List<*>?,
    val timeOffCode: AttoTimeOffCodeViewEntity?,
    val hoursPerDay: String?,
    val notes: String?
) : Serializable
