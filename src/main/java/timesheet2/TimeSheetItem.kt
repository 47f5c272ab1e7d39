/*
 * Selectable timesheet row whose label and value both return name and whose index returns
 * position.
 */
package timesheet2

data class TimeSheetItem(val id: Int, val name: String, var position: Int = -1, var selected: Boolean = false) {
    val label: String
        get() = name

    val value: String
        get() = name

    val index: Int
        get() = position
}
