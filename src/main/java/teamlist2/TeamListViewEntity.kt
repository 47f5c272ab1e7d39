/*
 * One member row's data. Selection is the only mutable field, so a row can be toggled in place.
 */
package teamlist2

/** A member as the team list sheet shows it (made by teamlist.TeamListMapper). */
data class TeamListViewEntity(
    val uid: String,
    val avatar: String?,
    val initials: String,
    val avatarSource: AvatarSource,
    val name: String,
    var isSelected: Boolean,
) {
    // The member rows read these under other names.
    var selected: Boolean
        /**
         * selected is an alias of isSelected. Without the JVM names getSelectedFlag and
         * setSelectedFlag, its setter would clash with isSelected's own setSelected. imageStatus
         * likewise aliases avatarSource.
         */
        @JvmName("getSelectedFlag") get() = isSelected
        @JvmName("setSelectedFlag") set(value) { isSelected = value }

    val imageStatus: AvatarSource
        get() = avatarSource
}
