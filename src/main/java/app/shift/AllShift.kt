/*
 * Groups a list of members of any type under a title.
 */
package app.shift

data class AllShift<T>(
    val title: String,
    val members: List<T>
)
