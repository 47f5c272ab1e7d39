package app.timeoff.filter

/**
 * isSelected is mutable so a selection can be toggled on the same item without copying it.
 */
data class TimeOffFilterMemberItemViewEntity(
    val uid: String,
    val avatar: String?,
    val initials: String,
    val imageStatus: AvatarModel,
    val name: String,
    var isSelected: Boolean
) {
    companion object {
        // Copies the members unselected, showing the avatar image when there is one and the initials otherwise
        fun toFilterItems(members: List<TimeOffFilterMemberItemViewEntity>) = members.map {
            TimeOffFilterMemberItemViewEntity(
                it.uid,
                it.avatar,
                it.initials,
                if (it.avatar != null) {
                    AvatarModel.ImageAvatar(it.avatar)
                } else {
                    AvatarModel.InitialsAvatar(it.initials)
                },
                it.name,
                false
            )
        }
    }
}
