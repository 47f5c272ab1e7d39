/*
 * Serializable for Java serialization; because the class is sealed, a when over Avatar and
 * Initials needs no else branch.
 */
package app.image

import java.io.Serializable

/** What a member row shows as its picture: the avatar image, or the initials when there is none. */
sealed class ImageStatus : Serializable {
    data class Avatar(val url: String) : ImageStatus()
    data class Initials(val initials: String) : ImageStatus()
}
