/*
 * Data for an upcoming shifts section: texts, visibility flag, count and items.
 */
package app.dashboard2

data class UpcomingShifts(
    val title: String,
    val description: String,
    val showSection: Boolean,
    val shiftsCount: Int,
    val shifts: List<Any>,
)
