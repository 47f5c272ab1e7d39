/*
 * One grid cell's value and label, with optional label color and value text size.
 */
package app.dashboard2

data class DashboardGridViewItem(
    val itemValue: String,
    val itemLabel: String,
    val labelColor: String? = null,
    val valueTextSize: Float? = null
)
