/*
 * Builds the scheduling member list: one fixed header row flagged as an open shift, then one row
 * per raw team entry. The row whose uid matches the active user is marked selected.
 */
package scheduling.mapper

import app.config.LocalizedLabels
import app.res.ResourceIds2
import app.image.ImageStatus
import members.ui.SchedulingMemberListItemViewEntity
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw

object GroupedMemberMapper {
    /** The mapper itself, for callers that reach it through an instance. */
    val instance: GroupedMemberMapper get() = this

    /**
     * The result always has body.size + 1 rows; for an empty body it holds only the header.
     */
    fun toGroupedMembers(
        body: List<TeamListResponseRaw>,
        activeUserUid: String?,
    ): List<SchedulingMemberListItemViewEntity> =
        // Header row placed before the team members.
        listOf(
            SchedulingMemberListItemViewEntity(
                uid = null,
                avatar = null,
                initials = "",
                imageStatus = ImageStatus.Initials(""),
                name = LocalizedLabels.translateId(ResourceIds2.headerItemName),
                isSelected = false,
                isOpenShift = true,
                0,
                null,
                null,
            )
        ) + body.map {
            // Null uid, initials and name become empty strings. A non-null avatar gives Avatar
            // status, otherwise Initials is used. isSelected compares the raw uid, so a null uid
            // matches a null activeUserUid.
            SchedulingMemberListItemViewEntity(
                uid = it.uid.orEmpty(),
                avatar = it.avatar,
                initials = it.initials.orEmpty(),
                imageStatus = it.avatar?.run { ImageStatus.Avatar(this) }
                    ?: ImageStatus.Initials(it.initials.orEmpty()),
                name = it.name.orEmpty(),
                isSelected = it.uid == activeUserUid,
            )
        }

}
