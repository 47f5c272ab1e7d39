// Stand-in backend (see BackendServer): the time clock. Time sheets synced from the device (with
// their breaks and jobs), clock-in / clock-out for a member, deleting a sheet, break codes,
// advanced break types and job codes, each kept per company; notes on time entries.
package stubs.backend

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.network.dbModels.CompanyJobResponse
import tech.branozo.atto.network.dbModels.MibeTraResponse
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.request.ManualClockInRequest
import tech.branozo.atto.network.request.ManualClockOutRequest
import tech.branozo.atto.network.request.MemberLocationTrackingRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.network.timesheet.SyncTimeSheetResponse
import tech.branozo.atto.network.timeSheetNote.TimeSheetNote
import tech.branozo.atto.network.timesheetShowResponse.TimeEntry
import tech.branozo.atto.network.timesheetShowResponse.TimeSheetShowResponse
import tech.branozo.atto.ui.settings.jaltaLor.models.IxvoZoResponse
import tech.branozo.atto.ui.settings.jaltaLor.syvaTor.data.model.NordaZaTimeBody

object ClockRoutes {

    /** Time sheets by company, in the order they first arrived. */
    val timeSheets = HashMap<Int, MutableList<TimeSheetResponse>>()
    val breakCodes = HashMap<Int, MutableList<MibeTraResponse>>()
    val advancedBreakTypes = HashMap<Int, MutableList<IxvoZoResponse>>()
    val companyJobs = HashMap<Int, MutableList<CompanyJobResponse>>()
    val adminNotes = HashMap<String, String>()

    private fun now(): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())

    fun install() {
        val state = BackendServer.state
        fun companyOf(call: BackendServer.Call): Int = state.company(call.user).id

        // A sheet is known by its local id: a later sync of the same sheet replaces it and keeps
        // its server id. The answer names the breaks and jobs that arrived with it.
        route("POST", "sync-timesheet") { call ->
            val sheet = call.body(TimeSheetResponse::class.java)
            val sheets = timeSheets.getOrPut(companyOf(call)) { mutableListOf() }
            val index = sheets.indexOfFirst { it.localId == sheet.localId }
            sheet.id = if (index >= 0) sheets[index].id else state.nextId()
            sheet.timesheetId = sheet.id
            sheet.isSynchronized = true
            if (index >= 0) sheets[index] = sheet else sheets.add(sheet)
            json(SyncTimeSheetResponse(sheet.id, sheet.localId,
                sheet.breaks.map { it.localId }.toMutableList(), sheet.jobs.map { it.localId }.toMutableList()))
        }

        route("POST", "manual-clock-in") { call ->
            val request = call.body(ManualClockInRequest::class.java)
            val sheets = timeSheets.getOrPut(companyOf(call)) { mutableListOf() }
            if (sheets.any { it.userId == request.userId && it.status == 0 }) {
                error(422, "The member is already clocked in.")
            } else {
                val id = state.nextId()
                sheets.add(TimeSheetResponse(id = id, timesheetId = id, localId = request.localId, userId = request.userId,
                    companyId = companyOf(call), start = request.start, status = 0, isSynchronized = true))
                message("Clocked in.")
            }
        }

        route("POST", "manual-clock-out") { call ->
            val request = call.body(ManualClockOutRequest::class.java)
            val sheet = timeSheets[companyOf(call)]?.firstOrNull { it.id == request.timeSheetId && it.userId == request.userId }
            if (sheet == null || sheet.status == 1) {
                error(422, "The member is not clocked in.")
            } else {
                sheet.end = now()
                sheet.status = 1
                message("Clocked out.")
            }
        }

        route("GET", "delete-timesheet/{id}") { call ->
            val id = call.path("id").toInt()
            if (timeSheets[companyOf(call)]?.removeIf { it.id == id } == true) message("Time sheet deleted.")
            else error(404, "Time sheet not found.")
        }

        route("GET", "break-codes") { call -> json(breakCodes[companyOf(call)].orEmpty()) }

        route("POST", "break-codes") { call ->
            val code = call.body(MibeTraResponse::class.java)
            code.id = state.nextId()
            code.companyId = companyOf(call)
            breakCodes.getOrPut(code.companyId!!) { mutableListOf() }.add(code)
            json(code)
        }

        route("PUT", "break-codes/{id}") { call ->
            val codes = breakCodes[companyOf(call)].orEmpty().toMutableList()
            val code = codes.firstOrNull { it.id == call.path("id").toInt() }
            if (code == null) error(404, "Break code not found.") else {
                val update = call.body(MibeTraResponse::class.java)
                code.name = update.name
                code.type = update.type
                json(code)
            }
        }

        route("DELETE", "break-codes/{id}") { call ->
            if (breakCodes[companyOf(call)]?.removeIf { it.id == call.path("id").toInt() } == true) message("Break code deleted.")
            else error(404, "Break code not found.")
        }

        route("GET", "advanced-break-types") { call -> json(advancedBreakTypes[companyOf(call)].orEmpty()) }

        route("POST", "advanced-break-types") { call ->
            val body = call.body(NordaZaTimeBody::class.java)
            val saved = IxvoZoResponse(id = state.nextId(), frequency = body.frequency, breakTime = body.breakTime,
                companyId = companyOf(call), every = body.every, type = body.breakType, name = body.breakName)
            advancedBreakTypes.getOrPut(companyOf(call)) { mutableListOf() }.add(saved)
            json(saved)
        }

        // An edit names its break by the id in the body.
        route("PUT", "advanced-break-types") { call ->
            val body = call.body(NordaZaTimeBody::class.java)
            val types = advancedBreakTypes.getOrPut(companyOf(call)) { mutableListOf() }
            val index = types.indexOfFirst { it.id == body.breakId }
            if (index < 0) error(404, "Break type not found.") else {
                val saved = types[index].copy(frequency = body.frequency, breakTime = body.breakTime, every = body.every,
                    type = body.breakType, name = body.breakName)
                types[index] = saved
                json(saved)
            }
        }

        route("DELETE", "advanced-break-types/{id}") { call ->
            if (advancedBreakTypes[companyOf(call)]?.removeIf { it.id == call.path("id").toInt() } == true) message("Break type deleted.")
            else error(404, "Break type not found.")
        }

        route("POST", "company-jobs") { call ->
            val request = call.body(UpdateNameRequest::class.java)
            val job = CompanyJobResponse(id = state.nextId(), companyId = companyOf(call), name = request.name)
            companyJobs.getOrPut(job.companyId!!) { mutableListOf() }.add(job)
            json(job)
        }

        route("PUT", "company-jobs/{id}") { call ->
            val job = companyJobs[companyOf(call)]?.firstOrNull { it.id == call.path("id").toInt() }
            if (job == null) error(404, "Job code not found.") else {
                job.name = call.body(UpdateNameRequest::class.java).name
                json(job)
            }
        }

        route("DELETE", "company-jobs/{id}") { call ->
            if (companyJobs[companyOf(call)]?.removeIf { it.id == call.path("id").toInt() } == true) message("Job code deleted.")
            else error(404, "Job code not found.")
        }

        // A note on a time entry (ReportRoutes.entries): type 0 is the member's own note, type 1
        // an admin's note, kept here by entry id. A classic time-off entry keeps both itself.
        route("PUT", "time-entries/{id}/note") { call ->
            val note = call.body(TimeSheetNote::class.java)
            TimeOffRoutes.entries.firstOrNull { it.id == call.path("id") && it.companyId == call.user.user.currentCompany }?.let {
                if (note.type == 1) it.adminNote = note.text else it.memberNote = note.text
                return@route message("Note saved.")
            }
            // A day of an approved request (the day view's time-off rows carry the request's id).
            TimeOffRoutes.requests[call.path("id")]?.takeIf { it.companyId == call.user.user.currentCompany }?.let {
                if (note.type == 1) it.adminNote = note.text else it.memberNote = note.text
                return@route message("Note saved.")
            }
            val entry = ReportRoutes.entries.firstOrNull { it.id == call.path("id") }
                ?: return@route timeSheets[companyOf(call)]?.firstOrNull { it.id.toString() == call.path("id").removePrefix("sheet-") }?.let {
                    // A time clock sheet (the day view's entries, "sheet-<id>" in the reports): its notes as DayViewRoutes reads them.
                    if (note.type == 1) adminNotes[it.id.toString()] = note.text else it.note = note.text
                    message("Note saved.")
                } ?: error(404, "Time entry not found.")
            if (note.type == 1) adminNotes[entry.id] = note.text else entry.note = note.text
            message("Note saved.")
        }

        // The edit view of a manual time entry (ReportRoutes.entries) or of a finished sheet ("sheet-<id>"): its date, times and note.
        route("GET", "time-entries/{id}/edit") { call ->
            val entry = ReportRoutes.entry(call.path("id"))
                ?: return@route TimeOffRoutes.editView(call) ?: error(404, "Time entry not found.")
            json(TimeSheetShowResponse(timeEntry = TimeEntry(id = entry.id, uid = entry.uid, date = entry.date.toString(),
                clockIn = "%tT".format(entry.clockIn), clockOut = "%tT".format(entry.clockOut), note = entry.note)))
        }

        // A member's location tracking, switched by someone of the same company.
        route("POST", "user-location-tracking") { call ->
            val request = call.body(MemberLocationTrackingRequest::class.java)
            val member = state.accounts.firstOrNull { it.user.id == request.userId }
            if (member == null || member.user.currentCompany != call.user.user.currentCompany) {
                error(404, "Member not found.")
            } else {
                state.userSettings.getValue(request.userId!!).isLocationTrackingEnabled = request.locationTrackingEnabled
                message("Location tracking updated.")
            }
        }
    }
}
