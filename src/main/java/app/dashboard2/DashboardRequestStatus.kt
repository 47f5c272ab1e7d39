/*
 * Request status holding a count, background and text colors, and text.
 */
package app.dashboard2

data class DashboardRequestStatus(
    val count: Int,
    val bgColor: String,
    val textColor: String,
    val text: String
)
