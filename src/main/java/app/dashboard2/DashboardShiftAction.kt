package app.dashboard2

/**
 * The fill color, text color and label for a shift's action.
 */
data class DashboardShiftAction(
    val color: String,
    val textColor: String,
    val text: String
) {
    /** The names the time-off row reads: the label, its text color and the pill's fill color. */
    val itemValue: String get() = text
    val labelColor: String get() = textColor
    val itemLabel: String get() = color
}
