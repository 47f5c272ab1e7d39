/*
 * Raw team-list entries become view entities, with null text fields turned into empty strings and
 * one entry marked as selected.
 */
package teamlist

import teamlist2.AvatarSource
import teamlist2.TeamListViewEntity
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw

object TeamListMapper {

    fun toTeamMembers(body: List<TeamListResponseRaw>, selectedUserUid: String?): List<TeamListViewEntity> = body.map {
        TeamListViewEntity(
            uid = it.uid.orEmpty(),
            avatar = it.avatar,
            initials = it.initials.orEmpty(),
            avatarSource = if (it.avatar != null) AvatarSource.ImageAvatar(it.avatar) else AvatarSource.InitialsAvatar(it.initials.orEmpty()),
            name = it.name.orEmpty(),
            isSelected = it.uid == selectedUserUid)
    }
}
