package report

import app.image.ImageStatus

/**
 * Keeps data needed for a clickable report member card in a list
 */

data class ReportsMemberListItemViewEntity(
    val uid: String,
    val avatar: String?,
    val initials: String,
    val imageStatus: ImageStatus,
    val name: String,
    val description: String
)
