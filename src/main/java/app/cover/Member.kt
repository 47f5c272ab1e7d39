/*
 * Describes one member; only isSelected can change, defaults to false, and counts in equality.
 */
package app.cover

data class Member(
    val uid: String,
    val avatar: String,
    val initials: String,
    val name: String,
    var isSelected: Boolean = false,
)
