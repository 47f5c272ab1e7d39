/*
 * One request entry pairing a title and its status with a FeedbackView item type.
 */
package app.dashboard2

import app.events.FeedbackView

data class DashboardRequest(
    val title: String,
    val status: DashboardRequestStatus,
    val itemType: FeedbackView
)
