/*
 * Immutable value holding a count with its color and text strings.
 */
package app.dashboard2

data class ActivityStatus(
    val count: Int,
    val color: String,
    val text: String
)
