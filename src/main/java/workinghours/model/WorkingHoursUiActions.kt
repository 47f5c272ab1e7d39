/*
 * Bundles the four click callbacks for working-hours rows, each accepting any value type.
 */
package workinghours.model

import callback.ValueCallback

data class WorkingHoursUiActions(
    val onAddWorkingHourClicked: ValueCallback<Any>,
    val onDayItemClicked: ValueCallback<Any>,
    val onWeekItemClick: ValueCallback<Any>,
    val onMonthItemClick: ValueCallback<Any>
)
