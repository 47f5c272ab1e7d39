/*
 * Current shift status given only by a color string and text.
 */
package app.dashboard2

data class ShiftCurrentStatus(
    val color: String,
    val text: String
)
