/*
 * Describes a shift with a Date and an int iconType; only isSelected can change, defaulting to
 * false.
 */
package app.cover

data class Shift(
    val id: String,
    val name: String,
    val date: Date,
    val title: String,
    val description: String,
    val iconType: Int,
    var isSelected: Boolean = false,
)
