// Stand-in backend (see BackendServer): the team's day view, one member's activity today. The
// header tells the member's clock status from the time sheets ClockRoutes holds; each of the day's
// time sheets is an entry, after the member's time off for the day (TimeOffRoutes: approved requests, classic entries).
package stubs.backend

import java.time.LocalDate
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.memberActivity.Header
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.network.memberActivity.TimeEntry
import tech.branozo.atto.network.teamActivityDetail.TimelineItem
import tech.branozo.atto.network.timeentrydetail.Member

object DayViewRoutes {

    /** "yyyy-MM-dd HH:mm:ss" -> "HH:mm". */
    private fun clock(time: String?): String? = time?.takeIf { it.length >= 16 }?.substring(11, 16)

    fun install() {
        BackendServer.route("GET", "team-activities/{id}") { call ->
            val state = BackendServer.state
            val member = state.accounts.firstOrNull { it.user.uid == call.path("id") }
                ?: return@route BackendServer.error(404, "Member not found.")
            val user = member.user
            if (user.currentCompany != call.user.user.currentCompany)
                return@route BackendServer.error(404, "Member not found.")
            val canManage = call.user.user.id == user.id || (call.user.user.roleId ?: 3) <= 2
            val today = LocalDate.now().toString()
            val sheets = ClockRoutes.timeSheets[user.currentCompany].orEmpty()
                .filter { it.userId == user.id && it.start?.startsWith(today) == true }
                .sortedBy { it.start }
            val open = sheets.lastOrNull { it.status == 0 }
            val last = sheets.lastOrNull()
            // 0: clocked in, 4: clocked out today, 1: not clocked in yet (the day view's header).
            val status = if (open != null) 0 else if (last != null) 4 else 1
            val tracking = (state.companySettings[user.currentCompany]?.locationTracking ?: 0) != 0
            val header = Header(
                userId = user.id!!, userName = user.name.orEmpty(), timesheetId = (open ?: last)?.id ?: 0,
                status = status, enabledLocationTracking = tracking, enabledLocationPermission = tracking,
                time = if (open != null) clock(open.start) else clock(last?.end),
                statusLabel = when (status) { 0 -> "Clocked in"; 4 -> "Clocked out"; else -> "Not clocked in" },
                showClockInOutButton = false,
                // Where the member clocked in (open sheet) or out: the day view's map.
                latitude = (open?.startLatitude ?: last?.endLatitude)?.toDoubleOrNull(),
                longitude = (open?.startLongitude ?: last?.endLongitude)?.toDoubleOrNull()
            )
            // The day's time off first when it has no time sheet (the time-off entry screen shows the first entry it is
            // given); else after the sheets, as the day view's header row reads the first entry's time entry.
            val entries = TimeOffRoutes.timeOffEntries(call.user, member).filter { it.timeOffEntry!!.code.title.startsWith(today) }.toMutableList()
            entries += sheets.map { sheet ->
                val timeline = listOfNotNull(
                    TimelineItem(type = 0, name = "Clock in", time = clock(sheet.start)!!, description = ""),
                    clock(sheet.end)?.let { TimelineItem(type = 1, name = "Clock out", time = it, description = "") }
                )
                EntriesItem(timeEntry = TimeEntry(
                    id = sheet.id.toString(), time = "${clock(sheet.start)} - ${clock(sheet.end) ?: ""}".trim(),
                    status = sheet.status ?: 0, modified = false, timeline = timeline, canManageEntry = canManage,
                    canEditAdminNote = canManage && call.user.user.id != user.id, canEditMemberNote = call.user.user.id == user.id,
                    adminNote = ClockRoutes.adminNotes[sheet.id.toString()], memberNote = sheet.note,
                    card = MovementRoutes.cardUrl(call, sheet)
                ))
            }
            entries.sortBy { it.timeEntry == null }
            // No header on a day without a time sheet: the header row shows the first entry's time entry.
            BackendServer.json(MemberActivityResponse(header.takeIf { sheets.isNotEmpty() }, Member(user.uid!!, user.roleId ?: 3, user.name.orEmpty(), user.id!!), entries))
        }
    }
}
