package app.timecard.welvador

import app.models.AttoTimeOffCodeViewEntity as TimeOffCodeViewEntity
import app.models.MemberViewEntity
import java.util.Date

/**
 * Form draft for a time-off request or entry. Every field is nullable because the form fills it in
 * step by step.
 */
data class NewRequestViewEntity(
    val member: MemberViewEntity?,
    val dates: List<Date>?,
    val timeOffCode: TimeOffCodeViewEntity?,
    val startTime: String?,
    val comment: String?
)
