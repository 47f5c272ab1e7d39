// Stand-in backend (see BackendServer): the pages of one member's report besides its timesheet
// (ReportRoutes): working hours day by day (ReportRoutes' entries), drives and miles (MileageRoutes'
// drives), time off by code and by day (TimeOffRoutes' approved requests and time-card entries),
// hours by job (the jobs of ReportRoutes' entries) and pay (paid hours at TeamRoutes' latest pay rate); and the
// team report's pay, mileage, job codes and time off pages, the same figures over the members the caller may see.
package stubs.backend

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelSubValueRaw
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.MileageDetailsRaw
import tech.branozo.atto.ui.reports.data.models.common.timeoff.TimeOffObjectRaw
import tech.branozo.atto.ui.reports.data.models.member.*
import tech.branozo.atto.ui.reports.data.models.team.JobCodesResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.PayrollResponseRaw
import tech.branozo.atto.ui.reports.data.models.team.TimeOffResponseRaw

object MemberReportRoutes {
    private val label = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)

    /** A GET page of the member's report for the asked range, when the caller may see the member. */
    private fun report(page: String, build: (BackendState.Account, LocalDate, LocalDate) -> Any) =
        BackendServer.route("GET", "reports/members/{uid}/$page") { call ->
            val member = BackendServer.state.accounts.firstOrNull { it.user.uid == call.path("uid") && ReportRoutes.canManage(call.user, it) }
                ?: return@route BackendServer.error(404, "Member not found.")
            val (from, to) = ReportRoutes.range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            BackendServer.json(build(member, from, to))
        }

    /** A GET page of the team report for the asked range, over the company's members the caller may see (of one department when filtered). */
    private fun team(page: String, build: (List<BackendState.Account>, LocalDate, LocalDate) -> Any) =
        BackendServer.route("GET", "reports/team/$page") { call ->
            val (from, to) = ReportRoutes.range(call.query("from"), call.query("to"))
                ?: return@route BackendServer.error(422, "The end date must not be before the start date.")
            BackendServer.json(build(ReportRoutes.teamOf(call), from, to))
        }

    private fun member(m: BackendState.Account) = Member(m.user.uid, m.user.roleId ?: 3, m.user.name ?: "", m.user.id ?: 0)

    private fun weekday(d: LocalDate) = d.dayOfMonth.toString() to d.dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)

    private fun inRange(d: LocalDate, from: LocalDate, to: LocalDate) = !d.isBefore(from) && !d.isAfter(to)

    private fun miles(value: Double) = "%.1f mi".format(Locale.ENGLISH, value)

    /** One drive of the member: its id, day, times, ends and miles. */
    private class Drive(val id: String, val date: LocalDate, val time: String, val from: String, val to: String, val miles: Double)

    private fun drives(m: BackendState.Account, from: LocalDate, to: LocalDate): List<Drive> =
        (MileageRoutes.drives.filter { it.userId == m.user.id }.mapNotNull { d ->
            with(MileageRoutes) { d.toRaw() }.let { r ->
                r.date?.let { Drive(d.id.toString(), LocalDate.parse(it), "${r.startTime?.substring(11, 16)} - ${r.endTime?.substring(11, 16)}", "", "", r.miles ?: 0.0) }
            }
        } + MileageRoutes.manualDrives.filter { it.userId == m.user.id }.map {
            Drive(it.id.toString(), LocalDate.parse(it.body.date.take(10)), "${it.body.start} - ${it.body.end}", it.body.startLocation, it.body.endLocation, it.miles)
        }).filter { inRange(it.date, from, to) }.sortedBy { it.date }

    /** One day off of the member: its day, code name, whether the code is paid, and its hours. */
    private class DayOff(val id: String, val date: LocalDate, val name: String, val paid: Boolean, val hours: String)

    private fun daysOff(m: BackendState.Account, from: LocalDate, to: LocalDate): List<DayOff> {
        val codes = TimeOffRoutes.codes[m.user.currentCompany].orEmpty()
        fun off(id: String, date: String, code: Int?, hours: String?) = codes.firstOrNull { it.id == code }
            .let { DayOff(id, LocalDate.parse(date.take(10)), it?.name ?: "Time off", it?.type == 1, hours.orEmpty()) }
        return (TimeOffRoutes.requests.values.filter { it.status == "approved" && it.memberUid == m.user.uid }
            .flatMap { r -> r.dates.map { off(r.id, it, r.timeOffId, r.hours) } } +
            TimeOffRoutes.entries.filter { it.memberUid == m.user.uid }.map { off(it.id, it.date, it.timeOffId, it.hours) })
            .filter { inRange(it.date, from, to) }.sortedBy { it.date }
    }

    private fun timeOff(list: List<DayOff>) = TimeOffObjectRaw(null, LabelSubValueRaw("Days", list.size.toString(), null),
        list.groupBy { it.name }.map { (name, days) -> LabelSubValueRaw(name, "${days.size} days", null) })

    private fun money(value: Number) = "%.2f".format(Locale.ENGLISH, value.toDouble())

    private fun rate(m: BackendState.Account) = TeamRoutes.payRates.lastOrNull { it.uid == m.user.uid }?.hourlyRate

    /** The member's paid minutes in the range (worked time less unpaid breaks) and their pay at the member's latest rate. */
    private fun pay(m: BackendState.Account, from: LocalDate, to: LocalDate) = ReportRoutes.entriesOf(m.user.uid, from, to)
        .let { it.sumOf { e -> e.minutes } - ReportRoutes.unpaidMinutes(it) }.let { it to it / 60.0 * (rate(m) ?: 0f) }

    /** The minutes of each job of the member's entries in the range (manual and clocked), by job name. */
    private fun jobMinutes(m: BackendState.Account, from: LocalDate, to: LocalDate) = ReportRoutes.jobMinutes(ReportRoutes.entriesOf(m.user.uid, from, to))

    fun install() {
        report("pay") { m, from, to ->
            val (minutes, amount) = pay(m, from, to)
            val pay = LabelValueRaw("Total pay", money(amount))
            MemberPayrollResponseRaw(member(m), pay, ReportRoutes.teamPeriod(from, to),
                listOf(LabelValueRaw("Paid hours", ReportRoutes.hours(minutes)), pay),
                listOf(LabelValueRaw("Hourly rate", money(rate(m) ?: 0f))))
        }
        report("job-codes") { m, from, to ->
            val jobs = jobMinutes(m, from, to)
            MemberJobCodesResponseRaw(member(m), LabelValueRaw("Total hours", ReportRoutes.hours(jobs.values.flatten().sum())),
                ReportRoutes.teamPeriod(from, to), jobs.map { (name, list) -> LabelSubValueRaw(name, ReportRoutes.hours(list.sum()), null) })
        }
        // The team report's pages: each member's pay and miles, the team's hours by job and its days off by code.
        team("pay") { ms, from, to ->
            val pays = ms.associateWith { pay(it, from, to).second }
            PayrollResponseRaw(LabelValueRaw("Total pay", money(pays.values.sum())), ReportRoutes.teamPeriod(from, to),
                pays.map { (m, p) -> LabelValueRaw(m.user.name, money(p)) },
                ms.mapNotNull { m -> rate(m)?.let { LabelValueRaw(m.user.name, money(it)) } })
        }
        team("mileage") { ms, from, to ->
            val drives = ms.associateWith { drives(it, from, to) }
            val total = LabelValueRaw("Total miles", miles(drives.values.flatten().sumOf { it.miles }))
            MileageDetailsRaw(null, ReportRoutes.teamPeriod(from, to), total,
                drives.map { (m, list) -> LabelValueRaw(m.user.name, miles(list.sumOf { it.miles })) },
                listOf(LabelValueRaw("Drives", drives.values.sumOf { it.size }.toString()), total))
        }
        team("job-codes") { ms, from, to ->
            val jobs = ms.map { jobMinutes(it, from, to) }.flatMap { it.entries }.groupBy({ it.key }, { it.value.sum() })
            JobCodesResponseRaw(LabelValueRaw("Total hours", ReportRoutes.hours(jobs.values.flatten().sum())),
                ReportRoutes.teamPeriod(from, to), jobs.map { (name, list) -> LabelSubValueRaw(name, ReportRoutes.hours(list.sum()), null) })
        }
        team("time-off") { ms, from, to ->
            val (paid, unpaid) = ms.flatMap { daysOff(it, from, to) }.partition { it.paid }
            TimeOffResponseRaw(LabelSubValueRaw("Days off", (paid.size + unpaid.size).toString(), null),
                ReportRoutes.teamPeriod(from, to), timeOff(paid), timeOff(unpaid))
        }
        // Each day of the range: the member's first start, last end and worked time, or no entry on a day without work.
        report("working-hours") { m, from, to ->
            val byDay = ReportRoutes.entriesOf(m.user.uid, from, to).groupBy { it.date }
            MemberWorkingHoursRaw(true, generateSequence(from) { it.plusDays(1) }.takeWhile { !it.isAfter(to) }.map { d ->
                val list = byDay[d].orEmpty().sortedBy { it.clockIn }
                val entry = list.takeIf { it.isNotEmpty() }?.let {
                    EntryRaw(it.first().clockIn.toString(), it.last().clockOut.toString(), it.size > 1, it.first().id,
                        it.all { e -> e.manual }, ReportRoutes.hours(it.sumOf { e -> e.minutes }), null)
                }
                val (day, name) = weekday(d)
                EntriesItemRaw(d.toString(), entry, Weekday(day, name), null, null, null, null, null)
            }.toList(), "DAYS")
        }
        report("drives") { m, from, to ->
            val list = drives(m, from, to)
            MemberDrivesRaw(member(m), list.groupBy { it.date }.map { (d, day) ->
                DriveEntries(day.map { DriveItemRaw(it.id, it.time, it.from, it.to) }, Header(d.format(label), miles(day.sumOf { it.miles })))
            }, list.isNotEmpty())
        }
        report("mileage") { m, from, to ->
            val list = drives(m, from, to)
            val total = LabelValueRaw("Total miles", miles(list.sumOf { it.miles }))
            MileageDetailsRaw(member(m), ReportRoutes.teamPeriod(from, to), total,
                list.groupBy { it.date }.map { (d, day) -> LabelValueRaw(d.format(label), miles(day.sumOf { it.miles })) },
                listOf(LabelValueRaw("Drives", list.size.toString()), total))
        }
        report("time-off") { m, from, to ->
            val (paid, unpaid) = daysOff(m, from, to).partition { it.paid }
            MemberTimeOffResponseRaw(member(m), LabelValueRaw("Days off", (paid.size + unpaid.size).toString()),
                ReportRoutes.teamPeriod(from, to), true, timeOff(paid), timeOff(unpaid))
        }
        // The days off one by one, each with its code and hours.
        report("time-off-hours") { m, from, to ->
            val list = daysOff(m, from, to)
            MemberZenveTecRaw(true, list.map {
                val (day, name) = weekday(it.date)
                TimeOffEntriesItemRaw(it.date.toString(), TimeOffEntryRaw("", null, null, false, it.id, false, it.hours, it.name),
                    TimeOffWeekdayRaw(day, name), null, null, null, null, null)
            }, "DAYS", list.isNotEmpty())
        }
    }
}
