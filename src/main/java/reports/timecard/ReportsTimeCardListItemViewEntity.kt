/*
 * Holds the display strings for one time card report row.
 */
package reports.timecard

data class ReportsTimeCardListItemViewEntity(
    val title: String,
    val subTitle: String,
    val value: String,
    val subValue: String? = null,
)
