/*
 * Shift action given as a color, a text color and text, all plain strings.
 */
package app.dashboard2

data class DashboardShiftAction(
    val color: String,
    val textColor: String,
    val text: String
)
