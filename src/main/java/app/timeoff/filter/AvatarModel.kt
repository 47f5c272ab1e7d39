/*
 * Each instance holds either an image address or initials, never both. It is Serializable because
 * TimeOffFilterMemberItem holds one and is Serializable itself.
 */
package app.timeoff.filter

import java.io.Serializable

/** A member's avatar in the time-off filter: the picture's address, or the initials. */
sealed class AvatarModel : Serializable {
    data class ImageAvatar(val url: String) : AvatarModel()
    data class InitialsAvatar(val initials: String) : AvatarModel()
}
