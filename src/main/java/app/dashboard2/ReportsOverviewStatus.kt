/*
 * A single label and value pair, both kept as plain strings.
 */
package app.dashboard2

data class ReportsOverviewStatus(
    val label: String,
    val value: String
)
