/*
 * Groups a time-off screen's click callbacks; the item callbacks receive an untyped Any.
 */
package timeoff

data class ZenveTecUiActions(
    val onAddWorkingHourClicked: () -> Unit,
    val onDayItemClicked: (Any) -> Unit,
    val onWeekAndDayItemClicked: (Any) -> Unit,
    val onWeekItemClick: (Any) -> Unit,
    val onMonthItemClick: (Any) -> Unit,
)
