// Stand-in backend (see BackendServer): the schedule (shifts list, create, edit, delete, publish, clear, schedule report)
// and the team list the shift pickers read, and cover and trade requests (asked by a member, answered by a manager). Shifts are kept in memory per company.
package stubs.backend

import java.time.LocalDate
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.supportfeature.teamlist.data.TeamListResponseRaw
import tech.branozo.atto.ui.coverrequest.data.body.RequestCoverBody
import tech.branozo.atto.ui.coverrequest.data.model.raw.AvailableCoversRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.CoverRequestDetailsRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.ItemRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.MainHeaderRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.SectionRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.Date
import tech.branozo.atto.ui.traderequest.data.model.raw.ItemRaw as TradeItemRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.MainHeaderRaw as TradeMainHeaderRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.SectionRaw as TradeSectionRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.TradeRequestDetailsRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.StatusRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.MemberRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.MyShiftRaw
import tech.branozo.atto.ui.coverrequest.data.model.raw.RequestCoverRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.DateRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.ShiftRaw
import tech.branozo.atto.ui.traderequest.data.model.body.RequestTradeBody
import tech.branozo.atto.ui.traderequest.data.model.raw.AvailableShiftsRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.RequestTradeRaw
import tech.branozo.atto.ui.traderequest.data.model.raw.MyShiftRaw as TradeMyShiftRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.ConflictShiftRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.GetShiftConflictsBody
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.AllShiftRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorShiftRaw
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftBody
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftDetailsMemberRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.EditShiftDetailsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.FromToDateBody
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftBody
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.NewShiftResponse
import tech.branozo.atto.ui.scheduling.data.model.raw.PublishShiftsBody
import tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesListRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.SchedulesRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDetailsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftMemberRaw

object ShiftRoutes {

    /** One shift; [uid] null is an open shift. Times are "HH:mm". */
    class Shift(
        val id: String,
        val companyId: Int,
        var uid: String?,
        var date: LocalDate,
        var start: String,
        var end: String,
        var jobSiteId: Int?,
        var published: Boolean = false
    )

    /** Every shift the server holds, in creation order. */
    val shifts = mutableListOf<Shift>()

    /** A member's request that one of [covers] (uids) takes [shiftId]. */
    class CoverRequest(val id: String, val shiftId: String, val uid: String, val note: String, val covers: List<String>, var status: String = "pending")

    val coverRequests = mutableListOf<CoverRequest>()

    /** A member's request to give [shiftId] away for one of [trades] (other members' shift ids). */
    class TradeRequest(val id: String, val shiftId: String, val uid: String, val note: String, val trades: List<String>, var status: String = "pending")

    val tradeRequests = mutableListOf<TradeRequest>()

    /** A schedule report the caller asked for (`report/schedule`), sent by e-mail to [email]. */
    class ScheduleReport(val email: String, val from: LocalDate, val to: LocalDate, val type: String)

    val scheduleReports = mutableListOf<ScheduleReport>()

    private fun minutes(time: String): Int = LocalTime.parse(time.trim().padStart(5, '0')).let { it.hour * 60 + it.minute }

    private fun overlaps(a: Shift, date: LocalDate, start: String, end: String): Boolean =
        a.date == date && minutes(a.start) < minutes(end) && minutes(start) < minutes(a.end)

    fun install() {
        val state = BackendServer.state

        fun memberName(uid: String?): String =
            state.accounts.firstOrNull { it.user.uid == uid }?.user?.name ?: "Open shift"

        fun conflictOf(shift: Shift) = ConflictErrorShiftRaw(
            shift.id, null, null, shift.uid, memberName(shift.uid),
            ShiftDateRaw(shift.date.dayOfMonth, shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
            "${shift.start} - ${shift.end}", "${shift.start} - ${shift.end}"
        )

        route("GET", "team-list") { call ->
            val companyId = call.user.user.currentCompany
            json(state.accounts.filter { it.user.currentCompany == companyId }.map {
                TeamListResponseRaw(it.user.id, it.user.uid, it.user.name, it.user.avatar, it.user.initials)
            })
        }

        route("GET", "schedule/shifts") { call ->
            val companyId = call.user.user.currentCompany
            val from = call.query("from")?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse)
            val to = call.query("to")?.takeIf { it.isNotEmpty() }?.let(LocalDate::parse)
            val type = call.query("type") ?: "all"
            // The schedule filter sends the picked members and job sites; none picked keeps all.
            val members = call.request.requestUrl?.queryParameterValues("members[]").orEmpty()
            val sites = call.request.requestUrl?.queryParameterValues("job_sites[]").orEmpty().mapNotNull { it?.toIntOrNull() }
            // Drafts are the managers' until published, as the dashboard's and trade form's lists.
            val own = shifts.filter { it.companyId == companyId && (it.published || call.user.user.roleId != 3) }
                .filter { (members.isEmpty() || it.uid in members) && (sites.isEmpty() || it.jobSiteId in sites) }
                .filter { (from == null || !it.date.isBefore(from)) && (to == null || !it.date.isAfter(to)) }
                .filter {
                    when (type) {
                        "open" -> it.uid == null
                        "my" -> it.uid == call.user.user.uid
                        else -> true
                    }
                }
            val days = own.groupBy { it.date }.toSortedMap().map { (date, dayShifts) ->
                SchedulesRaw(
                    date.toString(),
                    date.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)),
                    "%.1f".format(Locale.US, dayShifts.sumOf { minutes(it.end) - minutes(it.start) } / 60.0),
                    dayShifts.groupBy { it.uid }.map { (uid, memberShifts) ->
                        AllShiftRaw(memberName(uid), memberShifts.map { shift ->
                            val account = state.accounts.firstOrNull { it.user.uid == uid }
                            ShiftMemberRaw(
                                shift.id, account?.user?.avatar, account?.user?.initials, memberName(uid),
                                "${shift.start} - ${shift.end}", null, null, shift.published,
                                own.any { it !== shift && it.uid == uid && uid != null && overlaps(it, shift.date, shift.start, shift.end) } ||
                                    TimeOffRoutes.classicConflicts(shift.companyId, listOfNotNull(uid), listOf(shift.date), false).isNotEmpty(),
                                null, if (uid == null) 2 else 1
                            )
                        })
                    },
                    emptyList(), emptyList()
                )
            }
            json(
                SchedulesListRaw(
                    type, from?.toString(), to?.toString(), null, null, null, null, null,
                    own.count { !it.published }, own.size, days
                )
            )
        }

        route("POST", "schedule/shifts") { call ->
            val body = call.body(NewShiftBody::class.java)
            val companyId = call.user.user.currentCompany!!
            val start = body.startTime.orEmpty()
            val end = body.endTime.orEmpty()
            val dates = body.dates.orEmpty().map(LocalDate::parse)
            if (start.isEmpty() || end.isEmpty() || dates.isEmpty() || body.members.isNullOrEmpty()) {
                return@route json(NewShiftErrorRaw("The dates, hours and members are required.", null), 422)
            }
            if (minutes(end) <= minutes(start)) {
                return@route json(NewShiftErrorRaw("The end time must be after the start time.", null), 422)
            }
            val conflicts = shifts.filter { shift ->
                shift.companyId == companyId && shift.uid != null &&
                    body.members!!.any { it.uid == shift.uid } && dates.any { overlaps(shift, it, start, end) }
            }
            if (conflicts.isNotEmpty()) {
                return@route json(
                    NewShiftErrorRaw("The shift overlaps another shift.", NewShiftConflictsRaw(conflicts.map { conflictOf(it) }, emptyList())),
                    409
                )
            }
            val created = mutableListOf<String>()
            for (date in dates) for (member in body.members!!) {
                val count = if (member.uid.isNullOrEmpty()) (member.jobCodesCount ?: 1) else 1
                repeat(count) {
                    val shift = Shift(state.nextId().toString(), companyId, member.uid?.takeIf { it.isNotEmpty() }, date, start, end, body.jobSiteId)
                    shifts.add(shift)
                    created.add(shift.id)
                }
            }
            json(NewShiftResponse("Shift created.", created))
        }

        route("GET", "schedule/shifts/{id}/edit") { call ->
            val shift = shifts.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
                ?: return@route BackendServer.error(404, "Shift not found.")
            json(
                EditShiftDetailsRaw(
                    if (shift.published) "published" else "draft", shift.id, shift.date.toString(), shift.start, shift.end,
                    shift.jobSiteId, null, shift.uid?.let { EditShiftDetailsMemberRaw(it, memberName(it), null, null, 1) }
                )
            )
        }

        // The cover form of the caller's own published shift: the shift and the members free at its hours.
        route("GET", "schedule/shifts/{id}/cover-request") { call ->
            val shift = shifts.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany && it.uid == call.user.user.uid }
                ?: return@route BackendServer.error(404, "Shift not found.")
            val free = state.accounts.filter { account ->
                account.user.currentCompany == shift.companyId && account.user.uid != shift.uid &&
                    shifts.none { it.uid == account.user.uid && overlaps(it, shift.date, shift.start, shift.end) }
            }
            json(
                RequestCoverRaw(
                    MyShiftRaw("My shift", ShiftRaw(
                        shift.id, memberName(shift.uid),
                        DateRaw(shift.date.dayOfMonth.toString(), shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
                        "${shift.start} - ${shift.end}", null, 1
                    )),
                    AvailableCoversRaw("Available to cover", free.map { MemberRaw(it.user.uid, it.user.avatar, it.user.initials, it.user.name) })
                )
            )
        }

        route("POST", "schedule/cover-requests") { call ->
            val body = call.body(RequestCoverBody::class.java)
            val shift = shifts.firstOrNull { it.id == body.shiftId && it.companyId == call.user.user.currentCompany && it.uid == call.user.user.uid }
                ?: return@route BackendServer.error(404, "Shift not found.")
            if (body.shiftCovers.isEmpty()) return@route BackendServer.error(422, "Choose who may cover the shift.")
            coverRequests.add(CoverRequest(state.nextId().toString(), shift.id, shift.uid!!, body.note, body.shiftCovers))
            message("Cover request sent.")
        }

        fun shiftRaw(shift: Shift) = ShiftRaw(
            shift.id, memberName(shift.uid), DateRaw(shift.date.dayOfMonth.toString(), shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
            "${shift.start} - ${shift.end}", null, 1
        )
        // The trade form of the caller's own published shift: the shift and the other members' published shifts of the company.
        fun tradeables(shift: Shift) = shifts.filter { it.companyId == shift.companyId && it.published && it.uid != null && it.uid != shift.uid }
        route("GET", "schedule/shifts/{id}/trade-request") { call ->
            val shift = shifts.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany && it.uid == call.user.user.uid }
                ?: return@route BackendServer.error(404, "Shift not found.")
            json(RequestTradeRaw(TradeMyShiftRaw("My shift", shiftRaw(shift)), AvailableShiftsRaw("Available to trade", tradeables(shift).map { shiftRaw(it) })))
        }

        route("POST", "schedule/trade-requests") { call ->
            val body = call.body(RequestTradeBody::class.java)
            val shift = shifts.firstOrNull { it.id == body.shiftId && it.companyId == call.user.user.currentCompany && it.uid == call.user.user.uid }
                ?: return@route BackendServer.error(404, "Shift not found.")
            if (body.shiftTrades.isEmpty() || body.shiftTrades.any { id -> tradeables(shift).none { it.id == id } })
                return@route BackendServer.error(422, "Choose the shifts to trade for.")
            tradeRequests.add(TradeRequest(state.nextId().toString(), shift.id, shift.uid!!, body.note, body.shiftTrades))
            message("Trade request sent.")
        }

        // A cover request as the caller sees it: its shift, who may cover it, the note; a manager of the company may answer it while it waits.
        fun coverRequestOf(call: BackendServer.Call): CoverRequest? = coverRequests.firstOrNull { request ->
            request.id == call.path("id") && shifts.any { it.id == request.shiftId && it.companyId == call.user.user.currentCompany }
        }
        route("GET", "schedule/cover-requests/{id}") { call ->
            val request = coverRequestOf(call) ?: return@route BackendServer.error(404, "Cover request not found.")
            val shift = shifts.first { it.id == request.shiftId }
            val answerable = call.user.user.roleId != 3 && request.status == "pending"
            fun item(name: String?, date: Date? = null, title: String? = null, note: String? = null, uid: String? = null) =
                ItemRaw(uid, name, date, title, null, null, null, null, note, null, null)
            json(
                CoverRequestDetailsRaw(
                    request.id,
                    MainHeaderRaw("Cover request", "${memberName(request.uid)} asks for a cover", null, null, null, StatusRaw(null, null, null, request.status, null)),
                    listOf(
                        SectionRaw("Shift", listOf(item(memberName(request.uid), Date(shift.date.dayOfMonth.toString(), shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)), "${shift.start} - ${shift.end}"))),
                        SectionRaw("Asked to cover", request.covers.map { item(memberName(it), uid = it) }),
                        SectionRaw("Note", listOf(item(null, note = request.note)))
                    ),
                    answerable, answerable
                )
            )
        }

        // A manager's answer: accepted, the shift goes to the first member the request names.
        route("POST", "schedule/cover-requests/{id}/{answer}") { call ->
            val request = coverRequestOf(call) ?: return@route BackendServer.error(404, "Cover request not found.")
            when {
                call.user.user.roleId == 3 -> BackendServer.error(403, "Only managers can answer cover requests.")
                request.status != "pending" -> BackendServer.error(422, "This cover request was already answered.")
                call.path("answer") == "accept" -> {
                    request.status = "accepted"
                    shifts.first { it.id == request.shiftId }.uid = request.covers.first()
                    message("Cover request accepted.")
                }
                else -> {
                    request.status = "declined"
                    message("Cover request declined.")
                }
            }
        }

        // A trade request as the caller sees it: the shift given away, the shifts offered for it, the note; a manager answers it.
        fun tradeRequestOf(call: BackendServer.Call): TradeRequest? = tradeRequests.firstOrNull { request ->
            request.id == call.path("id") && shifts.any { it.id == request.shiftId && it.companyId == call.user.user.currentCompany }
        }
        fun tradeItem(shift: Shift) = TradeItemRaw(
            shift.id, memberName(shift.uid), Date(shift.date.dayOfMonth.toString(), shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
            "${shift.start} - ${shift.end}", null, null, null, null, null
        )
        route("GET", "schedule/trade-requests/{id}") { call ->
            val request = tradeRequestOf(call) ?: return@route BackendServer.error(404, "Trade request not found.")
            val answerable = call.user.user.roleId != 3 && request.status == "pending"
            json(
                TradeRequestDetailsRaw(
                    request.id,
                    TradeMainHeaderRaw("Trade request", "${memberName(request.uid)} asks for a trade", null, null, null, StatusRaw(null, null, null, request.status, null)),
                    listOf(
                        TradeSectionRaw("Shift", listOf(tradeItem(shifts.first { it.id == request.shiftId }))),
                        TradeSectionRaw("Offered in trade", shifts.filter { it.id in request.trades }.map { tradeItem(it) }),
                        TradeSectionRaw("Note", listOf(TradeItemRaw(null, null, null, null, null, null, null, null, request.note)))
                    ),
                    answerable, answerable
                )
            )
        }

        // A manager's answer: accepted, the shift and the first shift offered for it change owners.
        route("POST", "schedule/trade-requests/{id}/{answer}") { call ->
            val request = tradeRequestOf(call) ?: return@route BackendServer.error(404, "Trade request not found.")
            when {
                call.user.user.roleId == 3 -> BackendServer.error(403, "Only managers can answer trade requests.")
                request.status != "pending" -> BackendServer.error(422, "This trade request was already answered.")
                call.path("answer") == "accept" -> {
                    val given = shifts.first { it.id == request.shiftId }
                    val taken = shifts.first { it.id == request.trades.first() }
                    given.uid = taken.uid.also { taken.uid = given.uid }
                    request.status = "accepted"
                    message("Trade request accepted.")
                }
                else -> {
                    request.status = "declined"
                    message("Trade request declined.")
                }
            }
        }

        // After ".../edit", ".../cover-request" and ".../trade-request", which this pattern would also match.
        route("GET", "schedule/shifts/{id}/{requests}") { call ->
            val shift = shifts.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
                ?: return@route BackendServer.error(404, "Shift not found.")
            val account = state.accounts.firstOrNull { it.user.uid == shift.uid }
            val manager = call.user.user.roleId != 3
            json(
                ShiftDetailsRaw(
                    when { shift.uid == null -> "open"; !shift.published -> "draft"; shift.uid == call.user.user.uid -> "you"; else -> "member" },
                    shift.id, memberName(shift.uid), shift.date.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US)),
                    account?.user?.avatar, null, account?.user?.initials, shift.start, shift.end, null, null,
                    "%.1f".format(Locale.US, (minutes(shift.end) - minutes(shift.start)) / 60.0), "-", shift.published, null, false,
                    manager, manager && !shift.published, shift.uid == null, false, false,
                    shift.published && shift.uid == call.user.user.uid && tradeRequests.none { it.shiftId == shift.id && it.status == "pending" },
                    shift.published && shift.uid == call.user.user.uid && coverRequests.none { it.shiftId == shift.id && it.status == "pending" },
                    false, null
                )
            )
        }

        route("PUT", "schedule/shifts/{id}") { call ->
            val shift = shifts.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
                ?: return@route BackendServer.error(404, "Shift not found.")
            val body = call.body(EditShiftBody::class.java)
            body.startTime?.let { shift.start = it }
            body.endTime?.let { shift.end = it }
            body.date?.let { shift.date = LocalDate.parse(it) }
            body.jobSiteId?.let { shift.jobSiteId = it }
            body.member?.let { shift.uid = it.uid?.takeIf { uid -> uid.isNotEmpty() } }
            body.published?.let { shift.published = it }
            json(NewShiftResponse("Shift updated.", listOf(shift.id)))
        }

        route("DELETE", "schedule/shifts/{id}") { call ->
            val removed = shifts.removeIf { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
            if (removed) message("Shift deleted.") else BackendServer.error(404, "Shift not found.")
        }

        route("POST", "schedule/shifts/publish") { call ->
            val body = call.body(PublishShiftsBody::class.java)
            val from = LocalDate.parse(body.from)
            val to = LocalDate.parse(body.to)
            // The drafts of the period of the given type ("open", "my", else all); a draft that overlaps another shift
            // of its member holds the publishing back (409 with those drafts).
            val drafts = shifts.filter { it.companyId == call.user.user.currentCompany && !it.published && !it.date.isBefore(from) && !it.date.isAfter(to) }
                .filter { when (body.type) { "open" -> it.uid == null; "my" -> it.uid == call.user.user.uid; else -> true } }
            val conflicts = drafts.filter { d -> d.uid != null && shifts.any { it !== d && it.uid == d.uid && overlaps(it, d.date, d.start, d.end) } }
            if (conflicts.isNotEmpty()) {
                return@route json(MessageWithConflictsRaw("${conflicts.size} shift(s) overlap other shifts.", ConflictErrorRaw(conflicts.map { conflictOf(it) }, emptyList())), 409)
            }
            drafts.forEach { it.published = true }
            json(MessageWithConflictsRaw("${drafts.size} shift(s) published.", null))
        }

        // The shifts of the given members on the given dates whose hours overlap the given ones
        // (the shift being checked left out): 409 with them, or 200 with a message when none.
        route("POST", "schedule/shifts/scheduling-conflict") { call ->
            val body = call.body(GetShiftConflictsBody::class.java)
            val start = body.startTime.orEmpty()
            val end = body.endTime.orEmpty()
            if (start.isEmpty() || end.isEmpty()) return@route BackendServer.error(422, "The hours are required.")
            val dates = body.dates.orEmpty().map(LocalDate::parse)
            val uids = body.members.orEmpty().mapNotNull { it.uid }
            val conflicts = shifts.filter { shift ->
                shift.companyId == call.user.user.currentCompany && shift.id != body.excludeShiftId &&
                    shift.uid != null && shift.uid in uids && dates.any { overlaps(shift, it, start, end) }
            }
            val manager = call.user.user.roleId != 3
            val timeOffs = TimeOffRoutes.classicConflicts(call.user.user.currentCompany, uids, dates, manager)
            if (conflicts.isEmpty() && timeOffs.isEmpty()) return@route json(SchedulingConflictsResponseRaw("No conflicts.", null))
            json(
                SchedulingConflictsResponseRaw(
                    "The shift overlaps ${conflicts.size} shift(s).",
                    SchedulingConflictsRaw(conflicts.map { shift ->
                        ConflictShiftRaw(
                            shift.id, shift.uid, memberName(shift.uid),
                            ShiftDateRaw(shift.date.dayOfMonth, shift.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
                            "${shift.start} - ${shift.end}", "${shift.start} - ${shift.end}", manager, manager
                        )
                    }, timeOffs)
                ),
                409
            )
        }

        route("POST", "schedule/shifts/clear-schedule") { call ->
            val body = call.body(FromToDateBody::class.java)
            val from = LocalDate.parse(body.from)
            val to = LocalDate.parse(body.to)
            shifts.removeIf { it.companyId == call.user.user.currentCompany && !it.date.isBefore(from) && !it.date.isAfter(to) }
            message("Schedule cleared.")
        }

        // The period's shifts lose their member and become open shifts (a guess: the app names no rule).
        route("POST", "schedule/shifts/mark-shifts-open") { call ->
            val body = call.body(FromToDateBody::class.java)
            val from = LocalDate.parse(body.from)
            val to = LocalDate.parse(body.to)
            shifts.filter { it.companyId == call.user.user.currentCompany && !it.date.isBefore(from) && !it.date.isAfter(to) }.forEach { it.uid = null }
            message("Shifts marked open.")
        }

        route("POST", "schedule/shifts/clear-unpublished-shifts") { call ->
            val body = call.body(FromToDateBody::class.java)
            val from = LocalDate.parse(body.from)
            val to = LocalDate.parse(body.to)
            shifts.removeIf { it.companyId == call.user.user.currentCompany && !it.published && !it.date.isBefore(from) && !it.date.isAfter(to) }
            message("Unpublished shifts cleared.")
        }

        // The schedule report of the period, type and filters, sent by e-mail to the caller.
        route("GET", "report/schedule") { call ->
            val from = call.query("from")?.let(LocalDate::parse) ?: return@route BackendServer.error(422, "The period is required.")
            val to = call.query("to")?.let(LocalDate::parse) ?: return@route BackendServer.error(422, "The period is required.")
            val email = call.user.user.email.orEmpty()
            scheduleReports.add(ScheduleReport(email, from, to, call.query("type") ?: "all"))
            json(MessageWithTitleResponse(MessageWithTitle("Schedule report sent", "The schedule for $from - $to was sent to $email.")))
        }
    }
}
