/*
 * id, name and avatar are read-only aliases of constructor properties, and selected is the only
 * mutable one. Since selected is a constructor property, toggling it changes equals and hashCode.
 */
package app.timeoff.filter

import java.io.Serializable

/** A team member offered by the time-off filter's member tab, and whether it is picked. */
data class TimeOffFilterMemberItem(
    val memberId: String,
    val avatarUrl: String?,
    val initials: String,
    val avatarModel: AvatarModel,
    val memberName: String,
    var selected: Boolean
) : Serializable {
    val id: String get() = memberId
    val name: String get() = memberName
    val avatar: AvatarModel get() = avatarModel

    /**
     * distinctBy keeps the first item for each id, so ids a, b, a give a, b.
     */
    companion object {
        /** Each member once, in the order the team list gave them. */
        fun grouped(members: List<TimeOffFilterMemberItem>) = members.distinctBy { it.id }
    }
}
