// Stand-in backend (see BackendServer): the team's day view, one member's activity today, as
// GET team-activities/{uid} answers it (the route TimeOffRoutes registers asks [day] first). The
// header tells the member's clock status from the time sheets ClockRoutes holds; each of the day's
// time sheets is an entry, and so is an approved time-off request (TimeOffRoutes) for the day.
package stubs.backend

import java.time.LocalDate
import okhttp3.mockwebserver.MockResponse
import tech.branozo.atto.network.memberActivity.Code
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.memberActivity.Header
import tech.branozo.atto.network.memberActivity.MemberActivityResponse
import tech.branozo.atto.network.memberActivity.TimeEntry
import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.teamActivityDetail.TimelineItem
import tech.branozo.atto.network.timeentrydetail.Member

object DayViewRoutes {

    /** "yyyy-MM-dd HH:mm:ss" -> "HH:mm". */
    private fun clock(time: String?): String? = time?.takeIf { it.length >= 16 }?.substring(11, 16)

    /** The member's day when they have time sheets today; null leaves the answer to TimeOffRoutes (their days off). */
    fun day(call: BackendServer.Call): MockResponse? {
            val state = BackendServer.state
            val member = state.accounts.firstOrNull { it.user.uid == call.path("id") } ?: return null
            val user = member.user
            if (user.currentCompany != call.user.user.currentCompany) return null
            val canManage = call.user.user.id == user.id || (call.user.user.roleId ?: 3) <= 2
            val today = LocalDate.now().toString()
            val sheets = ClockRoutes.timeSheets[user.currentCompany].orEmpty()
                .filter { it.userId == user.id && it.start?.startsWith(today) == true }
                .sortedBy { it.start }
            if (sheets.isEmpty()) return null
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
                showClockInOutButton = false
            )
            val entries = sheets.map { sheet ->
                val timeline = listOfNotNull(
                    TimelineItem(type = 0, name = "Clock in", time = clock(sheet.start)!!, description = ""),
                    clock(sheet.end)?.let { TimelineItem(type = 1, name = "Clock out", time = it, description = "") }
                )
                EntriesItem(timeEntry = TimeEntry(
                    id = sheet.id.toString(), time = "${clock(sheet.start)} - ${clock(sheet.end) ?: ""}".trim(),
                    status = sheet.status ?: 0, modified = false, timeline = timeline, canManageEntry = canManage,
                    canEditAdminNote = canManage && call.user.user.id != user.id, canEditMemberNote = call.user.user.id == user.id,
                    adminNote = ClockRoutes.adminNotes[sheet.id.toString()], memberNote = sheet.note
                ))
            }.toMutableList()
            TimeOffRoutes.requests.values
                .filter { it.memberUid == user.uid && it.status == "approved" && it.dates.any { d -> d.startsWith(today) } }
                .forEach { request ->
                    val code = TimeOffRoutes.codes[request.companyId].orEmpty().firstOrNull { it.id == request.timeOffId }
                    entries.add(EntriesItem(timeOffEntry = TimeOffEntry(
                        id = request.id, time = request.hours ?: "", code = Code(code?.name.orEmpty(), "Time off"),
                        canManageEntry = canManage, canEditAdminNote = canManage, canEditMemberNote = false,
                        adminNote = request.adminNote, memberNote = request.memberNote
                    )))
                }
            return BackendServer.json(MemberActivityResponse(header, Member(user.uid, user.roleId ?: 3, user.name.orEmpty(), user.id!!), entries))
    }
}
