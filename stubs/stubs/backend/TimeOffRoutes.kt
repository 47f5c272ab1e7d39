// Stand-in backend (see BackendServer): time-off requests. A member asks for days off, the list
// shows them (upcoming and past), a manager or owner of the same company approves or rejects
// them, and the member may cancel one that is still pending; what time off on some days runs into for a member
// (her shifts and other days off). Also the company's time-off codes.
package stubs.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import java.time.LocalDate
import java.util.UUID
import tech.branozo.atto.network.dbModels.RallaVelResponse
import tech.branozo.atto.network.memberActivity.Code
import tech.branozo.atto.network.memberActivity.EntriesItem
import tech.branozo.atto.network.memberActivity.TimeOffEntry
import tech.branozo.atto.network.newPTOEntry.NewPTOEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeOffEntry as ShownTimeOffEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse
import tech.branozo.atto.network.timeentrydetail.Member
import tech.branozo.atto.ui.reports.data.models.common.LabelValueRaw
import tech.branozo.atto.ui.reports.data.models.common.PeriodPayloadRaw
import tech.branozo.atto.ui.reports.data.models.timecard.EntryRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeCardTimeSheetResponseRaw
import tech.branozo.atto.ui.reports.data.models.timecard.TimeOffEntryRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.ConflictShiftRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.ConflictTimeOffRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsRaw
import tech.branozo.atto.ui.scheduling.conflicts.data.SchedulingConflictsResponseRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ShiftDateRaw
import tech.branozo.atto.network.request.CreateUpdateTimeOffRequest
import tech.branozo.atto.ui.scheduling.data.model.raw.MessageWithConflictsRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorRaw
import tech.branozo.atto.ui.scheduling.data.model.raw.ConflictErrorShiftRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.details.ReviewRequestBody
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.Paginator
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.StatusLabelRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestDetailsRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestEditRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestsDetailsRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.TimeOffRequestsRaw
import tech.branozo.atto.ui.timeoffrequest.data.model.raw.WelvaDorRequestBody

object TimeOffRoutes {

    /** One request as the server keeps it. */
    class Request(
        val id: String,
        val companyId: Int,
        var memberUid: String,
        var memberName: String,
        var dates: List<String>,
        var timeOffId: Int?,
        var hours: String?,
        var memberNote: String?,
        val requestOn: String,
        var status: String = "pending",
        var statusBy: String? = null,
        var statusDate: String? = null,
        var adminNote: String? = null
    )

    /** A day off entered straight into a member's time card (a "classic" time-off entry, no request). */
    class Entry(
        val id: String,
        val companyId: Int,
        val memberUid: String,
        val date: String,
        var timeOffId: Int?,
        var hours: String?,
        var memberNote: String?,
        var adminNote: String? = null,
        var clockIn: String? = null,
        var clockOut: String? = null
    )

    /** The classic time-off entries, in the order they were made. */
    val entries = mutableListOf<Entry>()

    /** Request id -> request, in the order they were made. */
    val requests = LinkedHashMap<String, Request>()

    private const val PAGE_SIZE = 20

    private fun day() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /** Owners (1) and managers (2) review requests; members (3) only see and cancel their own. */
    private fun isReviewer(account: BackendState.Account) = (account.user.roleId ?: 3) != 3

    private fun visibleTo(account: BackendState.Account, request: Request, mineOnly: Boolean): Boolean {
        val companyId = account.user.currentCompany
        if (request.companyId != companyId) return false
        return if (mineOnly || !isReviewer(account)) request.memberUid == account.user.uid else true
    }

    private fun find(call: BackendServer.Call): Request? =
        requests[call.path("id")]?.takeIf { visibleTo(call.user, it, false) }

    private fun toItem(request: Request) = TimeOffRequestRaw(
        id = request.id,
        username = request.memberName,
        date = request.dates.firstOrNull(),
        title = request.dates.joinToString(", "),
        description = request.memberNote,
        status = request.status.replaceFirstChar { it.uppercase() },
        statusLabel = StatusLabelRaw(request.status.replaceFirstChar { it.uppercase() }, null),
        statusType = request.status
    )

    private fun toDetails(account: BackendState.Account, request: Request): TimeOffRequestDetailsRaw {
        val pending = request.status == "pending"
        val own = request.memberUid == account.user.uid
        val code = codes[request.companyId].orEmpty().firstOrNull { it.id == request.timeOffId }
        return TimeOffRequestDetailsRaw(
            id = request.id,
            memberUid = request.memberUid,
            requester = request.memberName,
            avatar = null,
            dates = request.dates.joinToString(", "),
            firstDate = request.dates.firstOrNull(),
            datesLabel = request.dates.joinToString(", "),
            timeOffId = request.timeOffId?.toString(),
            timeOffCode = code?.name,
            timeOffCodeType = code?.typeLabel,
            status = request.status.replaceFirstChar { it.uppercase() },
            statusType = request.status,
            requestOn = request.requestOn,
            requestOnLabel = request.requestOn,
            hoursPay = request.hours,
            statusBy = request.statusBy,
            statusByLabel = request.statusBy,
            statusDate = request.statusDate,
            statusDateLabel = request.statusDate,
            memberNote = request.memberNote,
            adminNote = request.adminNote,
            hours = request.hours,
            canEdit = pending && own,
            canCancel = pending && own || request.status == "approved" && isReviewer(account),
            canApprove = pending && isReviewer(account),
            canReject = pending && isReviewer(account)
        )
    }

    /** Checks the dates of a new or changed request; null when they are fine. */
    private fun invalidDates(dates: List<String>?): String? {
        if (dates.isNullOrEmpty()) return "The dates field is required."
        val format = day().apply { isLenient = false }
        if (dates.any { runCatching { format.parse(it) }.isFailure }) return "The dates must be dates (yyyy-MM-dd)."
        return null
    }

    private fun review(call: BackendServer.Call, status: String): Request? {
        val request = find(call) ?: return null
        val body = call.body(ReviewRequestBody::class.java)
        request.status = status
        request.adminNote = body?.note
        request.statusBy = call.user.user.name
        request.statusDate = day().format(Date())
        return request
    }

    fun install() {
        val state = BackendServer.state

        route("POST", "time-off-request/requests") { call ->
            val body = call.body(WelvaDorRequestBody::class.java)
            val account = call.user
            val member = body.memberUid?.takeIf { it.isNotEmpty() }
                ?.let { uid -> state.accounts.firstOrNull { it.user.uid == uid } } ?: account
            val error = invalidDates(body.dates)
            when {
                error != null -> BackendServer.error(422, error)
                member.user.currentCompany != account.user.currentCompany -> BackendServer.error(403, "This member is not in your company.")
                member !== account && !isReviewer(account) -> BackendServer.error(403, "You can only request time off for yourself.")
                else -> {
                    val id = state.nextId().toString()
                    requests[id] = Request(
                        id = id,
                        companyId = account.user.currentCompany!!,
                        memberUid = member.user.uid,
                        memberName = member.user.name.orEmpty(),
                        dates = body.dates!!.sorted(),
                        timeOffId = body.timeOffId,
                        hours = body.hours,
                        memberNote = body.note,
                        requestOn = day().format(Date())
                    )
                    message("Time off request sent.")
                }
            }
        }

        route("GET", "time-off-request/requests") { call ->
            val account = call.user
            val mineOnly = call.query("type")?.let { it.contains("my", ignoreCase = true) || it == "mine" } == true
            val status = call.query("status")?.takeIf { it.isNotEmpty() }
            val from = call.query("from")?.takeIf { it.isNotEmpty() }
            val to = call.query("to")?.takeIf { it.isNotEmpty() }
            val members = call.request.requestUrl?.queryParameterValues("members[]").orEmpty().filterNotNull()
            val page = call.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
            val today = day().format(Date())
            val matching = requests.values.filter { request ->
                visibleTo(account, request, mineOnly) &&
                    (status == null || request.status.equals(status, ignoreCase = true)) &&
                    (members.isEmpty() || request.memberUid in members) &&
                    (from == null || request.dates.last() >= from) &&
                    (to == null || request.dates.first() <= to)
            }
            val (upcoming, past) = matching.partition { it.dates.last() >= today }
            val lastPage = maxOf(1, (maxOf(upcoming.size, past.size) + PAGE_SIZE - 1) / PAGE_SIZE)
            fun section(header: String, list: List<Request>): TimeOffRequestsDetailsRaw {
                val pageItems = list.drop((page - 1) * PAGE_SIZE).take(PAGE_SIZE)
                return TimeOffRequestsDetailsRaw(header, pageItems.size, list.size, pageItems.map { toItem(it) })
            }
            json(
                TimeOffRequestsRaw(
                    type = call.query("type"),
                    periodFrom = from,
                    periodTo = to,
                    periodLabel = null,
                    prevPeriodFrom = null,
                    prevPeriodTo = null,
                    nextPeriodFrom = null,
                    nextPeriodTo = null,
                    paginator = Paginator(matching.size, page, lastPage, PAGE_SIZE, null, null),
                    upcoming = section("Upcoming", upcoming.sortedBy { it.dates.first() }),
                    past = section("Past", past.sortedByDescending { it.dates.first() })
                )
            )
        }

        // What time off on these days runs into for one member (the conflicts screen's check): her published shifts and
        // other days off on them, 409 with them; 200 when none.
        route("GET", "time-off-request/requests/conflicts") { call ->
            val uid = call.query("member_uid")?.takeIf { it.isNotEmpty() } ?: call.user.user.uid
            val dates = call.request.requestUrl?.queryParameterValues("dates[]").orEmpty().filterNotNull().map { LocalDate.parse(it.take(10)) }
            val company = call.user.user.currentCompany
            val manager = isReviewer(call.user)
            val shifts = ShiftRoutes.shifts.filter { it.companyId == company && it.published && it.uid == uid && it.date in dates }.map {
                ConflictShiftRaw(it.id, it.uid, state.accounts.firstOrNull { a -> a.user.uid == uid }?.user?.name,
                    ShiftDateRaw(it.date.dayOfMonth, it.date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
                    "${it.start} - ${it.end}", "${it.start} - ${it.end}", manager, manager)
            }
            val timeOffs = classicConflicts(company, listOf(uid), dates, manager)
            if (shifts.isEmpty() && timeOffs.isEmpty()) json(SchedulingConflictsResponseRaw("No conflicts.", null))
            else json(SchedulingConflictsResponseRaw("The time off overlaps the member's schedule.", SchedulingConflictsRaw(shifts, timeOffs)), 409)
        }

        route("GET", "time-off-request/requests/{id}") { call ->
            val request = find(call)
            if (request == null) BackendServer.error(404, "Time off request not found.") else json(toDetails(call.user, request))
        }

        route("GET", "time-off-request/requests/{id}/edit") { call ->
            val request = find(call)
            if (request == null) {
                BackendServer.error(404, "Time off request not found.")
            } else {
                json(TimeOffRequestEditRaw(request.id, request.memberUid, request.dates, request.timeOffId, null, request.memberNote, request.hours))
            }
        }

        route("PUT", "time-off-request/requests/{id}") { call ->
            val request = find(call)
            val body = call.body(WelvaDorRequestBody::class.java)
            val error = invalidDates(body.dates)
            when {
                request == null -> BackendServer.error(404, "Time off request not found.")
                request.status != "pending" -> BackendServer.error(422, "Only pending requests can be changed.")
                error != null -> BackendServer.error(422, error)
                else -> {
                    request.dates = body.dates!!.sorted()
                    request.timeOffId = body.timeOffId
                    request.hours = body.hours
                    request.memberNote = body.note
                    message("Time off request updated.")
                }
            }
        }

        route("POST", "time-off-request/requests/{id}/approve") { call ->
            val conflicts = find(call)?.let { conflictsOf(it) }
            when {
                !isReviewer(call.user) -> BackendServer.error(403, "Only managers can approve time off.")
                // The member's published shifts and other days off on its days keep it pending: 409 with them.
                conflicts != null -> json(MessageWithConflictsRaw("The time off overlaps the member's schedule.", conflicts), 409)
                review(call, "approved") == null -> BackendServer.error(404, "Time off request not found.")
                else -> json(MessageWithConflictsRaw("Time off request approved.", null))
            }
        }

        route("POST", "time-off-request/requests/{id}/reject") { call ->
            when {
                !isReviewer(call.user) -> BackendServer.error(403, "Only managers can reject time off.")
                review(call, "rejected") == null -> BackendServer.error(404, "Time off request not found.")
                else -> message("Time off request rejected.")
            }
        }

        route("POST", "time-off-request/requests/{id}/cancel") { call ->
            val request = find(call)
            if (request == null) {
                BackendServer.error(404, "Time off request not found.")
            } else {
                // A manager's cancel of approved time off keeps it, as rejected with his note.
                if (request.status == "approved" && isReviewer(call.user)) review(call, "rejected") else requests.remove(request.id)
                message("Time off request cancelled.")
            }
        }

        // A classic time-off entry: one day off per date, straight into the member's time card.
        route("POST", "time-entries/time-off-entry") { call ->
            val body = call.body(NewPTOEntry::class.java)
            val account = call.user
            val member = body.uid?.takeIf { it.isNotEmpty() }?.let { uid -> state.accounts.firstOrNull { it.user.uid == uid } } ?: account
            val error = invalidDates(body.dates)
            when {
                error != null -> BackendServer.error(422, error)
                member.user.currentCompany != account.user.currentCompany -> BackendServer.error(403, "This member is not in your company.")
                member !== account && !isReviewer(account) -> BackendServer.error(403, "You can only add time off for yourself.")
                else -> {
                    body.dates.sorted().forEach {
                        entries.add(Entry(UUID.randomUUID().toString(), account.user.currentCompany!!, member.user.uid, it, body.timeOffId, body.hours, body.note))
                    }
                    message("Time off added.")
                }
            }
        }

        // A classic entry changed on its edit screen: hours a day or a time range, its code and note.
        route("PUT", "time-entries/time-off-entry/{id}") { call ->
            val entry = entries.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
                ?: return@route BackendServer.error(404, "Time entry not found.")
            if (entry.memberUid != call.user.user.uid && !isReviewer(call.user)) return@route BackendServer.error(403, "You may not edit this entry.")
            val body = call.body(ShownTimeOffEntry::class.java)
            if (body.timeOffId == null) return@route BackendServer.error(422, "The time off code is required.")
            entry.timeOffId = body.timeOffId
            entry.hours = if (body.allDay) body.hours else null
            entry.clockIn = if (body.allDay) null else body.clockIn
            entry.clockOut = if (body.allDay) null else body.clockOut
            entry.memberNote = body.note
            message("Time off updated.")
        }

        // One classic time-off entry as a time card shows it.
        route("GET", "timesheets/entries/{id}") { call ->
            val entry = entries.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }
                ?: return@route ReportRoutes.timeCard(call)
            val member = state.accounts.first { it.user.uid == entry.memberUid }
            val manager = isReviewer(call.user)
            val own = entry.memberUid == call.user.user.uid
            val code = codeName(entry.companyId, entry.timeOffId)
            json(TimeCardTimeSheetResponseRaw(
                memberOf(member), manager, LabelValueRaw("Time off", code), PeriodPayloadRaw(entry.date, entry.date, entry.date, null, null, null, null),
                null, listOf(EntryRaw(null, TimeOffEntryRaw(entry.id, entry.date, code, entry.hours ?: "All day", entry.memberNote, entry.adminNote, manager, manager, own, manager)))
            ))
        }

        // Time-off (PTO) codes: owners and managers add, rename/retype and remove them.
        route("POST", "company-ptos") { call ->
            val body = call.body(CreateUpdateTimeOffRequest::class.java)
            invalidCode(call, body) ?: RallaVelResponse(state.nextId(), call.user.user.currentCompany, body.name.trim(), body.type, typeLabel(body.type))
                .also { codes.getOrPut(it.companyId!!) { mutableListOf() }.add(it) }.let { json(it) }
        }

        route("PUT", "company-ptos/{id}") { call ->
            val body = call.body(CreateUpdateTimeOffRequest::class.java)
            val code = findCode(call)
            when {
                code == null -> BackendServer.error(404, "Time off code not found.")
                else -> invalidCode(call, body) ?: json(code.apply { name = body.name.trim(); type = body.type; typeLabel = typeLabel(body.type) })
            }
        }

        route("DELETE", "company-ptos/{id}") { call ->
            val code = findCode(call)
            when {
                code == null -> BackendServer.error(404, "Time off code not found.")
                !isReviewer(call.user) -> BackendServer.error(403, "Only managers can change time off codes.")
                else -> {
                    codes.getValue(code.companyId!!).remove(code)
                    message("Time off code removed.")
                }
            }
        }
    }

    /** Company id -> its time-off codes; the main screen gets them with its lists (init-lists). */
    val codes = HashMap<Int, MutableList<RallaVelResponse>>()

    private fun typeLabel(type: Int) = if (type == 1) "Paid" else "Unpaid"

    private fun findCode(call: BackendServer.Call): RallaVelResponse? =
        codes[call.user.user.currentCompany].orEmpty().firstOrNull { it.id.toString() == call.path("id") }

    private fun invalidCode(call: BackendServer.Call, body: CreateUpdateTimeOffRequest) = when {
        !isReviewer(call.user) -> BackendServer.error(403, "Only managers can change time off codes.")
        body.name.isBlank() -> BackendServer.error(422, "The name field is required.")
        body.type !in 1..2 -> BackendServer.error(422, "The selected type is invalid.")
        else -> null
    }

    /** A member's days off (approved requests, then classic entries), newest first, as time-off entries (DayViewRoutes' team activity). */
    fun timeOffEntries(viewer: BackendState.Account, member: BackendState.Account): List<EntriesItem> {
        val manager = isReviewer(viewer)
        val own = member.user.uid == viewer.user.uid
        val days = requests.values.filter { it.memberUid == member.user.uid && it.status == "approved" }
            .flatMap { r -> r.dates.map { d -> Triple(r.id, d, r) } }
        val items = days.map { (id, date, r) ->
            EntriesItem(timeOffEntry = TimeOffEntry(id, r.hours ?: "All day", Code(codeName(r.companyId, r.timeOffId), date), false, manager, own, r.adminNote, r.memberNote))
        } + entries.filter { it.memberUid == member.user.uid }.map { e ->
            EntriesItem(timeOffEntry = TimeOffEntry(e.id, e.hours ?: "All day", Code(codeName(e.companyId, e.timeOffId), e.date), manager, manager, own, e.adminNote, e.memberNote))
        }
        return items.sortedByDescending { it.timeOffEntry!!.code.title }
    }

    /** Takes [day] off the approved request [id] of the company, and drops the request with its last day; false when it holds no such day. */
    fun removeDay(id: String, companyId: Int, day: String): Boolean {
        val request = requests[id]?.takeIf { it.companyId == companyId && it.status == "approved" && it.dates.any { d -> d.take(10) == day } } ?: return false
        request.dates = request.dates.filter { it.take(10) != day }
        if (request.dates.isEmpty()) requests.remove(id)
        return true
    }

    /** A classic entry as its edit screen loads it (`time-entries/{id}/edit`, served by ClockRoutes); null when no such entry. */
    fun editView(call: BackendServer.Call) = entries.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }?.let { e ->
        json(TimeSheetShowResponse(timeOffEntry = ShownTimeOffEntry(uid = e.memberUid, id = e.id,
            memberName = state.accounts.firstOrNull { it.user.uid == e.memberUid }?.user?.name.orEmpty(), date = e.date, note = e.memberNote,
            hours = e.hours, clockIn = e.clockIn, clockOut = e.clockOut, allDay = e.clockIn == null, timeOffId = e.timeOffId,
            timeOffName = codes[e.companyId].orEmpty().firstOrNull { it.id == e.timeOffId }?.name)))
    }

    private fun codeName(companyId: Int, timeOffId: Int?) =
        codes[companyId].orEmpty().firstOrNull { it.id == timeOffId }?.name ?: "Time off"

    private fun memberOf(account: BackendState.Account) =
        Member(account.user.uid, account.user.roleId ?: 3, account.user.name.orEmpty(), account.user.id ?: 0)

    /** What approving [request] runs into: the member's published shifts and other days off on its days; null when nothing. */
    private fun conflictsOf(request: Request): ConflictErrorRaw? {
        fun at(date: String) = LocalDate.parse(date).let { ShiftDateRaw(it.dayOfMonth, it.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)) }
        val shifts = ShiftRoutes.shifts.filter { it.companyId == request.companyId && it.published && it.uid == request.memberUid && it.date.toString() in request.dates }
            .map { ConflictErrorShiftRaw(it.id, null, null, it.uid, request.memberName, at(it.date.toString()), "${it.start} - ${it.end}", "${it.start} - ${it.end}") }
        val classic = entries.filter { it.companyId == request.companyId && it.memberUid == request.memberUid && it.date in request.dates }
            .map { ConflictErrorShiftRaw(it.id, it.id, null, it.memberUid, request.memberName, at(it.date), codeName(it.companyId, it.timeOffId), it.hours ?: "All day") }
        val approved = requests.values.filter { it.id != request.id && it.memberUid == request.memberUid && it.status == "approved" && it.companyId == request.companyId }
            .flatMap { r -> r.dates.filter { it in request.dates }.map { ConflictErrorShiftRaw(r.id, null, r.id, r.memberUid, r.memberName, at(it), codeName(r.companyId, r.timeOffId), r.hours ?: "All day") } }
        return if (shifts.isEmpty() && classic.isEmpty() && approved.isEmpty()) null else ConflictErrorRaw(shifts, classic + approved)
    }

    /** The classic time-off entries, then the approved requests' days (named by the request), of these members on these days, as a scheduling conflict lists them. */
    fun classicConflicts(companyId: Int?, uids: List<String>, dates: List<LocalDate>, canEdit: Boolean) =
        entries.filter { it.companyId == companyId && it.memberUid in uids && LocalDate.parse(it.date) in dates }.map { e ->
            val date = LocalDate.parse(e.date)
            ConflictTimeOffRaw(e.id, null, e.memberUid, state.accounts.firstOrNull { it.user.uid == e.memberUid }?.user?.name,
                ShiftDateRaw(date.dayOfMonth, date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
                codeName(e.companyId, e.timeOffId), e.hours ?: "All day", canEdit, canEdit)
        } + requests.values.filter { it.companyId == companyId && it.memberUid in uids && it.status == "approved" }.flatMap { r ->
            r.dates.map(LocalDate::parse).filter { it in dates }.map { date ->
                ConflictTimeOffRaw(null, r.id, r.memberUid, r.memberName,
                    ShiftDateRaw(date.dayOfMonth, date.month.getDisplayName(java.time.format.TextStyle.SHORT, Locale.US)),
                    codeName(r.companyId, r.timeOffId), r.hours ?: "All day", canEdit, canEdit)
            }
        }

    private val state get() = BackendServer.state
}
