/*
 * Carries one time-off form's values; every field is nullable, so a blank form is all nulls.
 */
package app.timecard.welvador

import app.models.AttoTimeOffCodeViewEntity
import app.models.MemberViewEntity
import java.util.Date

data class NewRequestViewEntity(
    val member: MemberViewEntity?,
    val dates: List<Date>?,
    val timeOffCode: AttoTimeOffCodeViewEntity?,
    val startTime: String?,
    val comment: String?
)
