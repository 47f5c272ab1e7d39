/*
 * Holds a request row's title, badge status and item type, with constants that name the three item
 * type values.
 */
package tech.branozo.atto.ui.dashboard.presentation.views

import app.dashboard2.DashboardRequestStatus

/** One kind of pending request on the dashboard (its item_type), with its status badge. */
data class AbstractRequest(val title: String, val status: DashboardRequestStatus, val itemType: Int) {
    companion object {
        const val TRADE = 0
        const val COVER = 1
        const val TIME_OFF = 2
    }
}
