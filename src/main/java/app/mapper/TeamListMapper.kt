/*
 * Turns raw team-list entries into filter member items in the same order, using empty strings for
 * missing uid, initials and name. A member gets an image avatar when it has an avatar URL and an
 * initials avatar otherwise. It is selected only when its uid equals selectedId, so a null
 * selectedId selects members whose uid is null.
 */
package app.mapper

import app.timeoff.filter.AvatarModel
import app.timeoff.filter.TimeOffFilterMemberItem
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw

object TeamListMapper {

    fun toTeamMemberList(body: List<TeamListResponseRaw>, selectedId: String?): List<TimeOffFilterMemberItem> {
        return body.map { member ->
            TimeOffFilterMemberItem(
                memberId = member.uid.orEmpty(),
                avatarUrl = member.avatar,
                initials = member.initials.orEmpty(),
                avatarModel = member.avatar?.let { AvatarModel.ImageAvatar(it) }
                    ?: AvatarModel.InitialsAvatar(member.initials.orEmpty()),
                memberName = member.name.orEmpty(),
                selected = member.uid == selectedId
            )
        }
    }
}
