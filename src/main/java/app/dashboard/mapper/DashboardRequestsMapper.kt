/*
 * Maps the raw requests block to the dashboard model, turning each raw request into an
 * AbstractRequest with a status badge. Null fields get defaults, so the mapped model holds no
 * nulls.
 */
package app.dashboard.mapper

import app.dashboard2.DashboardRequestStatus
import app.dashboard2.DashboardRequests
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestsRaw
import tech.branozo.atto.ui.dashboard.presentation.views.AbstractRequest

/** Raw dashboard requests to the dashboard model: each request kind's title, status badge and type. */
object DashboardRequestsMapper {
    fun map(raw: DashboardRequestsRaw): DashboardRequests =
        DashboardRequests(
            showSection = raw.showSection ?: false,
            requests = raw.requests.orEmpty().map {
                AbstractRequest(
                    it.title ?: "",
                    DashboardRequestStatus(
                        it.status?.count ?: 0,
                        it.status?.bgColor ?: "",
                        it.status?.textColor ?: "",
                        it.status?.text ?: ""
                    ),
                    it.itemType ?: AbstractRequest.TIME_OFF
                )
            }
        )
}
