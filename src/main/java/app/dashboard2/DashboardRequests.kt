/*
 * Holds a flag for showing the section and a list of requests of any element type.
 */
package app.dashboard2

data class DashboardRequests(
    val showSection: Boolean,
    val requests: List<*>
)
