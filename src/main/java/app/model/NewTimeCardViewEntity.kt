package app.model

import app.models.MemberViewEntity

/**
 * Every field is nullable, so a partly filled time card can still be represented.
 */
data class NewTimeCardViewEntity(
    val member: MemberViewEntity?,
    val dates: List<*>?,
    val hours: Pair<String, String>?,
    val jobCodes: List<*>?,
    val breaks: List<*>?,
    val notes: String?,
    val attachments: List<*>?
)
