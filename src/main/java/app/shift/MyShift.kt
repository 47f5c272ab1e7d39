/*
 * Groups a list of items of any type under a title.
 */
package app.shift

data class MyShift<T>(
    val title: String,
    val items: List<T>
)
