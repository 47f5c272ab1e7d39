/*
 * Either an image URL or an initials text for a member's picture. Being sealed, a when over the
 * two cases needs no else branch.
 */
package teamlist2

/** What a team list row shows as the member's picture: their image, or their initials. */
sealed interface AvatarSource {
    data class ImageAvatar(val url: String) : AvatarSource

    data class InitialsAvatar(val initials: String) : AvatarSource
}
