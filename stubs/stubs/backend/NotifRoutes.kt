// Stand-in backend (see BackendServer): the dashboard's notifications list (`dashboard/notifications`,
// a guessed path), made from the requests the stand-in holds: a manager gets one for each cover,
// trade and time-off request of the company's other members, a member one for each answer to hers;
// each carries the push data key of its request. Tapped ones are marked read (`.../{id}/read`).
package stubs.backend

import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import models.NotificationItem
import tech.branozo.atto.ui.notifications.data.NotificationsPageRaw

object NotifRoutes {
    private const val PAGE_SIZE = 20

    /** "uid:notification id" of the notifications each user has opened. */
    val read = mutableSetOf<String>()

    private fun notificationsOf(account: BackendState.Account): List<NotificationItem> {
        val me = account.user
        val manager = (me.roleId ?: 3) != 3
        val list = mutableListOf<NotificationItem>()
        fun add(title: String, ask: String, key: String, id: String, uid: String, status: String, name: String?) {
            val answer = uid == me.uid
            if (if (answer) status == "pending" else !manager) return
            val nid = "${key.removeSuffix("_id")}-$id" + if (answer) "-answer" else ""
            val body = if (answer) "Your ${title.lowercase()} was $status" else "$name asks for $ask"
            list += NotificationItem(nid, title, body, "${me.uid}:$nid" in read, mapOf(key to id))
        }
        fun name(uid: String) = BackendServer.state.accounts.firstOrNull { it.user.uid == uid }?.user?.name
        fun ours(shiftId: String) = ShiftRoutes.shifts.any { it.id == shiftId && it.companyId == me.currentCompany }
        ShiftRoutes.coverRequests.filter { ours(it.shiftId) }.forEach { add("Cover request", "a cover", "shift_cover_request_id", it.id, it.uid, it.status, name(it.uid)) }
        ShiftRoutes.tradeRequests.filter { ours(it.shiftId) }.forEach { add("Trade request", "a trade", "shift_trade_request_id", it.id, it.uid, it.status, name(it.uid)) }
        TimeOffRoutes.requests.values.filter { it.companyId == me.currentCompany }
            .forEach { add("Time off request", "time off", "time_off_request_id", it.id, it.memberUid, it.status, it.memberName) }
        // Newest first, unread before read.
        return list.reversed().sortedBy { it.read }
    }

    fun install() {
        route("GET", "dashboard/notifications") { call ->
            val all = notificationsOf(call.user)
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            json(NotificationsPageRaw(all.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE), maxOf(1, (all.size + PAGE_SIZE - 1) / PAGE_SIZE)))
        }

        route("POST", "dashboard/notifications/{id}/read") { call ->
            val id = call.path("id")
            if (notificationsOf(call.user).none { it.id == id }) return@route error(404, "Notification not found.")
            read += "${call.user.user.uid}:$id"
            message("Notification marked as read.")
        }
    }
}
