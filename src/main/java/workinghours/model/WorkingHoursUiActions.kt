package workinghours.model

import callback.ValueCallback

/**
 * Click callbacks for the working hours screen, one per clickable item kind.
 */
data class WorkingHoursUiActions(
    val onAddWorkingHourClicked: ValueCallback,
    val onDayItemClicked: ValueCallback,
    val onWeekItemClick: ValueCallback,
    val onMonthItemClick: ValueCallback
)
