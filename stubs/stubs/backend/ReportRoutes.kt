// Stand-in backend (see BackendServer): timesheets of a member or of the team for a date range,
// made of the manual time entries posted here (kept in this object, with their breaks and jobs) and
// the finished time sheets that ClockRoutes holds (read through its public timeSheets); their paid
// and unpaid hours, hours by job and the drives of MileageRoutes.
package stubs.backend

import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.util.Locale
import java.util.UUID
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.newTimeEntry.NewTimeEntryRequest
import tech.branozo.atto.network.teamActivityDetail.TimelineItem
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeLineResponseRaw
import tech.branozo.atto.ui.reports.data.models.timecard.EntryRaw
import tech.branozo.atto.ui.reports.data.models.timecard.JobsRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeEntryRaw
import okhttp3.mockwebserver.MockResponse
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw
import tech.branozo.atto.ui.reports.data.models.member.MemberTimesheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.MembersListResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimesheetPayloadRaw
import tech.branozo.atto.ui.settings.payrate.data.PayRateMember
import tech.branozo.atto.network.timeentrydetail.TimeEntry as DetailEntry
import tech.branozo.atto.network.timeentrydetail.TimeEntryDetailResponse
import tech.branozo.atto.network.timesheetShowResponse.BreaksItem
import tech.branozo.atto.network.timesheetShowResponse.JobsItem
import tech.branozo.atto.network.timesheets.newtimesheets.JobCodesItem
import nordaza.BreakType
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntriesItem
import tech.branozo.atto.network.timesheets.memberTimeSheets.EntryItem
import tech.branozo.atto.network.timesheets.newtimesheets.Overview
import tech.branozo.atto.network.timesheets.newtimesheets.Payroll
import tech.branozo.atto.network.timesheets.newtimesheets.Period
import tech.branozo.atto.network.timesheets.newtimesheets.TeamItem
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardReportsOverviewRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.ReportsOverviewStatusRaw
import tech.branozo.atto.ui.reports.data.NewTimeSheetsResponse
import tech.branozo.atto.ui.reports.data.models.MileageBoxRaw
import tech.branozo.atto.ui.reports.data.models.member.Weekday
import tech.branozo.atto.ui.reports.data.models.team.MemberTimeSheetsResponse

object ReportRoutes {

    /** One worked span of a member on one day. */
    class StoredEntry(
        val id: String,
        val uid: String,
        var date: LocalDate,
        var clockIn: LocalTime,
        var clockOut: LocalTime,
        var note: String?,
        val manual: Boolean
    ) {
        /** The breaks and jobs posted with a manual entry, or those of a time clock sheet. */
        var breaks: List<BreaksItem> = emptyList()
        var jobs: List<JobsItem> = emptyList()

        val minutes: Long
            get() = Duration.between(clockIn, clockOut).toMinutes().let { if (it < 0) it + 24 * 60 else it }
    }

    val entries = mutableListOf<StoredEntry>()

    private val dayFormat = DateTimeFormatter.ISO_LOCAL_DATE
    private val labelFormat = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)

    fun install() {
        BackendServer.route("GET", "timesheets/members/{uid}") { call ->
            val member = BackendServer.state.accounts.firstOrNull { it.user.uid == call.path("uid") }
                ?: return@route BackendServer.error(404, "Member not found.")
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            BackendServer.json(memberTimeSheets(member, from, to, canAdd = canManage(call.user, member)))
        }
        // A member's time card of one day: all of the member's entries on that date.
        BackendServer.route("GET", "timesheets/members/{uid}/day") { call ->
            val member = BackendServer.state.accounts.firstOrNull { it.user.uid == call.path("uid") && it.user.currentCompany == call.user.user.currentCompany }
                ?: return@route BackendServer.error(404, "Member not found.")
            val date = call.query("from")?.let { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() }
                ?: return@route BackendServer.error(422, "Invalid date.")
            BackendServer.json(card(call.user, member, date, entriesOf(member.user.uid, date, date).sortedBy { it.clockIn }, around = true))
        }
        BackendServer.route("GET", "timesheets/team") { call ->
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            BackendServer.json(teamTimeSheets(call.user, from, to, call.query("department_id")?.toIntOrNull()))
        }
        BackendServer.route("POST", "time-entries/manual-entry") { call ->
            val body = call.body(NewTimeEntryRequest::class.java)
            val uid = body.uid?.takeIf { it.isNotEmpty() } ?: call.user.user.uid
            val member = BackendServer.state.accounts.firstOrNull { it.user.uid == uid }
                ?: return@route BackendServer.error(404, "Member not found.")
            if (!canManage(call.user, member)) return@route BackendServer.error(403, "You may not add time for this member.")
            val clockIn = time(body.clockIn) ?: return@route BackendServer.error(422, "The clock in time is required.")
            val clockOut = time(body.clockOut) ?: return@route BackendServer.error(422, "The clock out time is required.")
            if (body.dates.isEmpty()) return@route BackendServer.error(422, "Pick at least one date.")
            val dates = body.dates.map { runCatching { LocalDate.parse(it.take(10)) }.getOrNull() ?: return@route BackendServer.error(422, "Invalid date: $it") }
            dates.forEach { entries.add(StoredEntry(UUID.randomUUID().toString(), uid, it, clockIn, clockOut, body.note, true).apply { breaks = body.breaks; jobs = body.jobs }) }
            BackendServer.message("Time entry added.")
        }
        // A manual entry, or a finished time clock sheet ("sheet-<id>", the time card's Edit): its times go back into the sheet.
        BackendServer.route("PUT", "time-entries/manual-entry/{id}") { call ->
            val entry = entry(call.path("id"))
                ?: return@route BackendServer.error(404, "Time entry not found.")
            val owner = BackendServer.state.accounts.first { it.user.uid == entry.uid }
            if (!canManage(call.user, owner)) return@route BackendServer.error(403, "You may not edit this entry.")
            val body = call.body(TimeEntry::class.java)
            body.date?.let { entry.date = LocalDate.parse(it.take(10)) }
            time(body.clockIn)?.let { entry.clockIn = it }
            time(body.clockOut)?.let { entry.clockOut = it }
            entry.note = body.note ?: entry.note
            ClockRoutes.timeSheets.values.flatten().firstOrNull { "sheet-${it.id}" == entry.id }?.let {
                it.start = entry.date.atTime(entry.clockIn).format(sheetTime)
                it.end = entry.date.atTime(entry.clockOut).let { end -> if (entry.clockOut < entry.clockIn) end.plusDays(1) else end }.format(sheetTime)
                it.note = entry.note
            }
            BackendServer.message("Time entry updated.")
        }
        BackendServer.route("GET", "time-entries/{id}/detail") { call ->
            val entry = entries.firstOrNull { it.id == call.path("id") }
                ?: return@route BackendServer.error(404, "Time entry not found.")
            val owner = BackendServer.state.accounts.first { it.user.uid == entry.uid }
            BackendServer.json(entryDetail(call.user, owner, entry))
        }
        // A time entry's timeline: its clock in, its breaks (start and end) and its clock out, in order.
        BackendServer.route("GET", "time-entries/{id}/timeline") { call ->
            val entry = entry(call.path("id"))
                ?: return@route BackendServer.error(404, "Time entry not found.")
            val breaks = entry.breaks.filter { !it.deleted }.flatMap {
                listOf(TimeLineResponseRaw(3, it.breakCodeName ?: "Break", it.start, "Break started", null, false, null),
                    TimeLineResponseRaw(4, it.breakCodeName ?: "Break", it.end, "Break ended", null, false, null))
            }
            BackendServer.json(listOf(TimeLineResponseRaw(1, "Clock in", entry.clockIn.toString(), entry.note ?: "", null, entry.manual, null)) +
                breaks + TimeLineResponseRaw(2, "Clock out", entry.clockOut.toString(), "", null, entry.manual, null))
        }
        BackendServer.route("DELETE", "time-entries/{id}") { call ->
            // Else one of the time clock's sheets (the day view deletes those too), a time-off entry of TimeOffRoutes or,
            // under an approved request's id, today's day of that request (the day view lists only today's days).
            val company = BackendServer.state.company(call.user).id
            val entry = entries.firstOrNull { it.id == call.path("id") }
                ?: return@route if (ClockRoutes.timeSheets[company]?.removeIf { it.id.toString() == call.path("id").removePrefix("sheet-") } == true ||
                        TimeOffRoutes.entries.removeIf { it.id == call.path("id") && it.companyId == company } ||
                        TimeOffRoutes.removeDay(call.path("id"), company, LocalDate.now().toString())) BackendServer.message("Time entry deleted.")
                    else BackendServer.error(404, "Time entry not found.")
            entries.remove(entry)
            BackendServer.message("Time entry deleted.")
        }
        // The dashboard's this-week figures: the caller's own week, or the whole company's for an admin or manager.
        BackendServer.route("GET", "time-reports/dashboard/overview") { call ->
            val (from, to) = range(null, null)!!
            val members = BackendServer.state.accounts.filter { canManage(call.user, it) }
            val minutes = members.associateWith { m -> entriesOf(m.user.uid, from, to).let { it.sumOf { e -> e.minutes } - unpaidMinutes(it) } }
            val pay = minutes.entries.sumOf { (m, min) ->
                min / 60.0 * (TeamRoutes.payRates.lastOrNull { it.uid == m.user.uid }?.hourlyRate ?: 0f)
            }
            val miles = members.sumOf { m ->
                MileageRoutes.drives.filter { it.userId == m.user.id }.map { with(MileageRoutes) { it.toRaw() } }
                    .filter { d -> d.date?.let { !LocalDate.parse(it).isBefore(from) && !LocalDate.parse(it).isAfter(to) } == true }
                    .sumOf { it.miles ?: 0.0 }
            }
            val uids = members.map { it.user.uid }
            val daysOff = TimeOffRoutes.requests.values.filter { it.status == "approved" && it.memberUid in uids }
                .sumOf { r -> r.dates.count { d -> LocalDate.parse(d.take(10)).let { !it.isBefore(from) && !it.isAfter(to) } } }
            BackendServer.json(DashboardReportsOverviewRaw(
                estimatedPay = ReportsOverviewStatusRaw("Estimated pay", "%.2f".format(Locale.ENGLISH, pay)),
                totalPaidHours = ReportsOverviewStatusRaw("Total paid hours", hours(minutes.values.sum())),
                miles = ReportsOverviewStatusRaw("Miles", "%.1f".format(Locale.ENGLISH, miles)),
                timeOff = ReportsOverviewStatusRaw("Time off", "$daysOff days")
            ))
        }
        // The team reports screen: each member's worked hours in the range, as the team total's details and as its member list.
        BackendServer.route("GET", "reports/team/timesheets") { call ->
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            val minutes = teamMinutes(call, from, to)
            BackendServer.json(TimesheetPayloadRaw(teamPeriod(from, to), LabelValueRaw("Total hours", hours(minutes.values.sum())),
                minutes.map { (m, min) -> LabelValueRaw(m.user.name, hours(min)) }))
        }
        BackendServer.route("GET", "reports/team/members") { call ->
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            BackendServer.json(teamMinutes(call, from, to).map { (m, min) ->
                MembersListResponseRaw(m.user.uid, m.user.avatar, m.user.initials, m.user.name, hours(min))
            })
        }
        // A member's report: the member's worked hours day by day in the range.
        BackendServer.route("GET", "reports/members/{uid}/timesheets") { call ->
            val member = BackendServer.state.accounts.firstOrNull { it.user.uid == call.path("uid") && canManage(call.user, it) }
                ?: return@route BackendServer.error(404, "Member not found.")
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            val days = entriesOf(member.user.uid, from, to).groupBy { it.date }.toSortedMap()
            BackendServer.json(MemberTimesheetResponseRaw(Member(member.user.uid, member.user.roleId ?: 3, member.user.name ?: "", member.user.id ?: 0), true,
                LabelValueRaw("Total hours", hours(days.values.flatten().sumOf { it.minutes })), teamPeriod(from, to),
                days.map { (day, list) -> LabelValueRaw(day.format(labelFormat), hours(list.sumOf { it.minutes })) }))
        }
        // The all-members pay rate list: each member the caller manages, with the latest rate it holds.
        BackendServer.route("GET", "user-pay-rates") { call ->
            BackendServer.json(BackendServer.state.accounts.filter { canManage(call.user, it) }.map { m ->
                val rate = TeamRoutes.payRates.lastOrNull { it.uid == m.user.uid }?.hourlyRate
                PayRateMember(m.user.uid, m.user.name ?: "", true, rate?.let { "%.2f".format(Locale.ENGLISH, it) } ?: "")
            })
        }
        BackendServer.route("GET", "download-reports") { call ->
            val (from, to) = range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            val type = call.query("type")?.toIntOrNull() ?: 0
            val report = SentReport(call.user.user.email.orEmpty(), call.query("member")?.toIntOrNull(),
                call.query("department")?.toIntOrNull(), from, to, type)
            sentReports.add(report)
            val name = if (type == 1) "Job code report" else "Timesheet report"
            BackendServer.json(MessageWithTitleResponse(MessageWithTitle("$name sent",
                "The report for ${from.format(dayFormat)} - ${to.format(dayFormat)} was sent to ${report.email}.")))
        }
    }

    /** One time entry as the time card report shows it (`timesheets/entries/{id}`, for the ids TimeOffRoutes does not hold). */
    fun timeCard(call: BackendServer.Call): MockResponse {
        val entry = entry(call.path("id")) ?: return BackendServer.error(404, "Time entry not found.")
        val owner = BackendServer.state.accounts.first { it.user.uid == entry.uid }
        if (owner.user.currentCompany != call.user.user.currentCompany) return BackendServer.error(404, "Time entry not found.")
        return BackendServer.json(card(call.user, owner, entry.date, listOf(entry)))
    }

    /** The time card of [entries] of [owner] on [date], as [caller] sees it; [around]: with the days before and after as its previous and next period. */
    private fun card(caller: BackendState.Account, owner: BackendState.Account, date: LocalDate, entries: List<StoredEntry>, around: Boolean = false): TimeCardTimeSheetResponseRaw {
        val manager = canManage(caller, owner)
        val day = date.format(dayFormat)
        val cards = entries.map { entry ->
            val breaks = entry.breaks.filter { !it.deleted }.map { JobsRaw(it.breakCodeName ?: "Break", "${it.start} - ${it.end}", null, null) }
            val jobs = entry.jobs.filter { !it.deleted }.map { JobsRaw(jobName(entry, it), "${it.start} - ${it.end}", hours(minutes(it.start, it.end)), null) }
            EntryRaw(TimeEntryRaw(entry.id, entry.date.format(labelFormat), entry.clockIn.toString(), null, entry.clockOut.toString(), null, null, null,
                entry.manual, if (entry.manual) "Manual entry" else null, breaks, jobs, entry.note, ClockRoutes.adminNotes[entry.id.removePrefix("sheet-")], manager, owner == caller, manager && owner != caller, emptyList()), null)
        }
        val minutes = entries.sumOf { it.minutes }
        val near = period(date, date).takeIf { around }
        return TimeCardTimeSheetResponseRaw(Member(owner.user.uid, owner.user.roleId ?: 3, owner.user.name ?: "", owner.user.id ?: 0), manager,
            LabelValueRaw("Total hours", hours(minutes)), PeriodPayloadRaw(day, day, date.format(labelFormat), near?.nextFrom, near?.nextTo, near?.prevFrom, near?.prevTo),
            listOf(LabelValueRaw("Worked", hours(minutes))), cards)
    }

    /** Worked minutes of each member the caller manages, in the range. */
    private fun teamMinutes(call: BackendServer.Call, from: LocalDate, to: LocalDate) =
        teamOf(call)
            .associateWith { m -> entriesOf(m.user.uid, from, to).sumOf { it.minutes } }

    fun teamPeriod(from: LocalDate, to: LocalDate) = period(from, to).let {
        PeriodPayloadRaw(it.from, it.to, it.label, it.nextFrom, it.nextTo, it.prevFrom, it.prevTo)
    }

    /** A report the caller asked for (`download-reports`): sent by e-mail to the caller; type 1 = job codes, 0 = timesheets. */
    class SentReport(val email: String, val member: Int?, val department: Int?, val from: LocalDate, val to: LocalDate, val type: Int)

    val sentReports = mutableListOf<SentReport>()

    /** The caller may manage its own time, and an admin (role 1) or manager (role 2) that of its company. */
    /** The members the caller may see; only those of one department (as TeamRoutes keeps them) when the team report's filter sends its id (`page`). */
    fun teamOf(call: BackendServer.Call) = BackendServer.state.accounts.filter { canManage(call.user, it) }
        .filter { m -> call.query("page")?.toIntOrNull()?.let { TeamRoutes.memberDepartments[m.user.id] == it } ?: true }

    fun canManage(caller: BackendState.Account, member: BackendState.Account): Boolean =
        caller.user.uid == member.user.uid ||
            (caller.user.currentCompany == member.user.currentCompany && (caller.user.roleId ?: 3) <= 2)

    /** The asked range, or the current week (Monday to Sunday) when no start is given; null when it ends before it starts. */
    fun range(from: String?, to: String?): Pair<LocalDate, LocalDate>? {
        val start = from?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) }
            ?: LocalDate.now().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))
        val end = to?.takeIf { it.isNotEmpty() }?.let { LocalDate.parse(it) } ?: start.plusDays(6)
        return if (end.isBefore(start)) null else start to end
    }

    private fun time(value: String?): LocalTime? = value?.takeIf { it.isNotEmpty() }?.let {
        runCatching { LocalTime.parse(if (it.length > 8) it.substringAfter(' ').substringAfter('T') else it) }.getOrNull()
    }

    /** Minutes as "H:MM". */
    fun hours(minutes: Long): String = "%d:%02d".format(minutes / 60, minutes % 60)

    private fun period(from: LocalDate, to: LocalDate): Period {
        val days = ChronoUnit.DAYS.between(from, to) + 1
        return Period(
            from = from.format(dayFormat),
            to = to.format(dayFormat),
            label = "${from.format(labelFormat)} - ${to.format(labelFormat)}",
            nextFrom = from.plusDays(days).format(dayFormat),
            nextTo = to.plusDays(days).format(dayFormat),
            prevFrom = from.minusDays(days).format(dayFormat),
            prevTo = to.minusDays(days).format(dayFormat)
        )
    }

    private val sheetTime = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")

    /** The member's finished clocked time sheets, as entries. */
    private fun clockedEntries(uid: String): List<StoredEntry> {
        val userId = BackendServer.state.accounts.firstOrNull { it.user.uid == uid }?.user?.id ?: return emptyList()
        return ClockRoutes.timeSheets.values.flatten().filter { it.userId == userId && it.start != null && it.end != null }.mapNotNull { sheet ->
            val start = runCatching { java.time.LocalDateTime.parse(sheet.start, sheetTime) }.getOrNull() ?: return@mapNotNull null
            val end = runCatching { java.time.LocalDateTime.parse(sheet.end, sheetTime) }.getOrNull() ?: return@mapNotNull null
            StoredEntry("sheet-${sheet.id}", uid, start.toLocalDate(), start.toLocalTime().withSecond(0), end.toLocalTime().withSecond(0), sheet.note, false).apply {
                breaks = sheet.breaks.filter { it.isDeleted != true && it.start != null && it.end != null }.map { b ->
                    BreaksItem(breakCodeId = b.breakCodeId, breakCodeName = ClockRoutes.breakCodes[sheet.companyId].orEmpty().firstOrNull { it.id == b.breakCodeId }?.name,
                        start = b.start!!.substringAfter(' '), end = b.end!!.substringAfter(' '))
                }
                jobs = sheet.jobs.filter { it.isDeleted != true && it.start != null && it.end != null }.map { j ->
                    JobsItem(jobId = j.jobId, start = j.start!!.substringAfter(' '), end = j.end!!.substringAfter(' '))
                }
            }
        }
    }

    /** A stored entry, or a finished time clock sheet as the reports list it ("sheet-<id>"). */
    fun entry(id: String) = entries.firstOrNull { it.id == id }
        ?: BackendServer.state.accounts.flatMap { clockedEntries(it.user.uid) }.firstOrNull { it.id == id }

    fun entriesOf(uid: String, from: LocalDate, to: LocalDate) =
        (entries.filter { it.uid == uid } + clockedEntries(uid)).filter { !it.date.isBefore(from) && !it.date.isAfter(to) }

    /** Minutes from one "HH:mm:ss" time to another (past midnight when the end is earlier); 0 when one is missing. */
    private fun minutes(start: String?, end: String?): Long {
        val from = time(start) ?: return 0
        val until = time(end) ?: return 0
        return Duration.between(from, until).toMinutes().let { if (it < 0) it + 24 * 60 else it }
    }

    private fun companyOf(entry: StoredEntry) = BackendServer.state.accounts.firstOrNull { it.user.uid == entry.uid }?.user?.currentCompany

    /** A job's name among its company's jobs (ClockRoutes), else the name it was sent with. */
    private fun jobName(entry: StoredEntry, job: JobsItem) =
        ClockRoutes.companyJobs[companyOf(entry)].orEmpty().firstOrNull { it.id == job.jobId }?.name ?: job.jobName ?: "No job code"

    /** A break is unpaid when its break type (its break code's, or its advanced break type's) is BreakType.UNPAID. */
    private fun unpaid(companyId: Int?, b: BreaksItem): Boolean = BreakType.fromId(
        (if (b.advanced) ClockRoutes.advancedBreakTypes[companyId].orEmpty().firstOrNull { it.name == b.nordaZaName }?.type
        else ClockRoutes.breakCodes[companyId].orEmpty().firstOrNull { it.id == b.breakCodeId }?.type) ?: BreakType.PAID.id
    ) == BreakType.UNPAID

    /** Minutes of the unpaid breaks of [list]. */
    fun unpaidMinutes(list: List<StoredEntry>) = list.sumOf { e -> e.breaks.filter { !it.deleted && unpaid(companyOf(e), it) }.sumOf { minutes(it.start, it.end) } }

    /** Paid and unpaid hours of [list]: its unpaid breaks are unpaid, the rest of its worked time paid; the bar is the paid share. */
    private fun payroll(list: List<StoredEntry>): Payroll {
        val total = list.sumOf { it.minutes }
        val unpaid = unpaidMinutes(list)
        return Payroll(paidHours = hours(total - unpaid), unpaidHours = hours(unpaid), barPercentage = if (total > 0) (total - unpaid) * 100f / total else 0f)
    }

    /** Minutes by job (by name) of [list]. */
    fun jobMinutes(list: List<StoredEntry>) = list.flatMap { e -> e.jobs.filter { !it.deleted }.map { jobName(e, it) to minutes(it.start, it.end) } }
        .groupBy({ it.first }, { it.second })

    /** Hours by job (by name) of [list]. */
    private fun jobCodes(list: List<StoredEntry>) = jobMinutes(list).map { (name, m) -> JobCodesItem(name, null, hours(m.sum())) }

    /** The tracked and manual drives (MileageRoutes) of [members] in the range, at their company's mileage rate. */
    private fun mileageBox(members: List<BackendState.Account>, from: LocalDate, to: LocalDate): MileageBoxRaw {
        val ids = members.mapNotNull { it.user.id }
        val drives = (MileageRoutes.drives.filter { it.userId in ids }.map { with(MileageRoutes) { it.toRaw() } } +
            MileageRoutes.manualDrives.filter { it.userId in ids }.map { with(MileageRoutes) { it.toRaw() } })
            .filter { d -> d.date?.let { LocalDate.parse(it) }?.let { !it.isBefore(from) && !it.isAfter(to) } == true }
        val settings = members.firstOrNull()?.user?.currentCompany?.let { MileageRoutes.settings[it] }
        val miles = drives.sumOf { it.miles ?: 0.0 } * (if (settings?.kmUnit == true) 1.609344 else 1.0)
        val rate = settings?.mileageRate ?: 0.0
        val tolls = drives.sumOf { it.tolls ?: 0.0 }
        val parking = drives.sumOf { it.parking ?: 0.0 }
        fun money(value: Double) = "%.2f".format(Locale.ENGLISH, value)
        return MileageBoxRaw(money(miles * rate + tolls + parking), drives.size, "%.1f".format(Locale.ENGLISH, miles), money(miles * rate),
            money(parking), money(tolls), money(rate), if (settings?.kmUnit == true) "km" else "miles")
    }

    fun memberTimeSheets(member: BackendState.Account, from: LocalDate, to: LocalDate, canAdd: Boolean): MemberTimeSheetsResponse {
        val uid = member.user.uid
        val own = entriesOf(uid, from, to)
        val days = generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.map { day ->
            val ofDay = own.filter { it.date == day }.sortedBy { it.clockIn }
            val first = ofDay.firstOrNull()
            EntriesItem(
                date = day.format(dayFormat),
                periodFrom = from.format(dayFormat),
                name = day.dayOfWeek.name.take(3).lowercase().replaceFirstChar { it.uppercase() },
                weekDay = Weekday(day.dayOfMonth.toString(), day.dayOfWeek.name.take(3).lowercase().replaceFirstChar { it.uppercase() }),
                entry = first?.let {
                    EntryItem(it.id, it.clockIn.toString(), ofDay.last().clockOut.toString(), hours(ofDay.sumOf { e -> e.minutes }), ofDay.size > 1, it.manual, null)
                },
                time = hours(ofDay.sumOf { it.minutes }),
                periodTo = to.format(dayFormat)
            )
        }.toList()
        val total = hours(own.sumOf { it.minutes })
        return MemberTimeSheetsResponse(
            member = Member(uid, member.user.roleId ?: 3, member.user.name ?: "", member.user.id ?: 0),
            canAddEntry = canAdd,
            overview = listOf(Overview("total_hours", total)),
            payroll = payroll(own),
            period = period(from, to),
            entries = days,
            jobCodes = jobCodes(own),
            entryType = "DAYS",
            mileageBox = mileageBox(listOf(member), from, to)
        )
    }

    /** One entry with its timeline (clock in, clock out) and the day's total. */
    fun entryDetail(caller: BackendState.Account, owner: BackendState.Account, entry: StoredEntry): TimeEntryDetailResponse {
        val manage = canManage(caller, owner)
        val total = hours(entry.minutes)
        return TimeEntryDetailResponse(
            date = entry.date.format(dayFormat),
            dateLabel = entry.date.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.ENGLISH)),
            member = Member(owner.user.uid, owner.user.roleId ?: 3, owner.user.name ?: "", owner.user.id ?: 0),
            canAddEntry = manage,
            jobCodes = jobCodes(listOf(entry)),
            timeEntry = DetailEntry(
                id = entry.id,
                modified = false,
                status = 1,
                timeline = listOf(
                    TimelineItem(type = 1, name = "clock_in", time = entry.clockIn.toString(), description = ""),
                    TimelineItem(type = 2, name = "clock_out", time = entry.clockOut.toString(), description = "")
                ),
                time = total,
                memberNote = entry.note,
                adminNote = ClockRoutes.adminNotes[entry.id.removePrefix("sheet-")],
                canManageEntry = manage,
                canEditAdminNote = manage && caller.user.uid != owner.user.uid,
                canEditMemberNote = caller.user.uid == owner.user.uid
            ),
            overview = listOf(Overview("total_hours", total)),
            payroll = payroll(listOf(entry))
        )
    }

    /** The caller's company, or only the members of [department] (as TeamRoutes keeps them) when one is given. */
    fun teamTimeSheets(caller: BackendState.Account, from: LocalDate, to: LocalDate, department: Int? = null): NewTimeSheetsResponse {
        val members = BackendServer.state.accounts.filter { it.user.currentCompany == caller.user.currentCompany }
            .filter { department == null || TeamRoutes.memberDepartments[it.user.id] == department }
        val team = members.map { account ->
            TeamItem(
                uid = account.user.uid,
                name = account.user.name ?: "",
                initials = account.user.initials ?: "",
                avatar = account.user.avatar,
                description = hours(entriesOf(account.user.uid, from, to).sumOf { it.minutes })
            )
        }
        val all = members.flatMap { m -> entriesOf(m.user.uid, from, to) }
        val total = hours(all.sumOf { it.minutes })
        return NewTimeSheetsResponse(
            overview = listOf(Overview("total_hours", total)),
            payroll = payroll(all),
            period = period(from, to),
            jobCodes = jobCodes(all),
            team = team,
            mileageBox = mileageBox(members, from, to)
        )
    }
}
