/*
 * Holds a named activity and its time, both as plain strings.
 */
package reports.timeline

data class ActivityItem(
    val name: String, val time: String,
)
