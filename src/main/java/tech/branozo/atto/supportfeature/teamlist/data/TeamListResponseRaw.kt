/*
 * Carries one raw team-list entry; each field is nullable, so absent keys arrive as null.
 */
package tech.branozo.atto.supportfeature.teamlist.data

import androidx.annotation.Keep

@Keep
data class TeamListResponseRaw(
    val id: Int?,
    val uid: String?,
    val name: String?,
    val avatar: String?,
    val initials: String?,
)
