package app.timecard.welvador

import app.dao.RallaVelResponse
import app.models.MemberViewEntity
import app.models.TimeOffCodeViewEntity

/**
 * Form draft for a time-off request or entry. Every field is nullable because the form fills it in
 * step by step.
 */
data class NewRequestViewEntity(
    val member: MemberViewEntity?,
    val list: List<RallaVelResponse>?,
    val code: TimeOffCodeViewEntity?,
    val startDate: String?,
    val endDate: String?
)
