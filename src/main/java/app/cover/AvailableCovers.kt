/*
 * Holds a header string together with the list of members offered as covers.
 */
package app.cover

data class AvailableCovers(
    val header: String,
    val members: List<Member>,
)
