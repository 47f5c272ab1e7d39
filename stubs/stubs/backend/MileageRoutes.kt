// Stand-in backend (see BackendServer): the drives that the mileage tracker uploads, kept in memory,
// the drive details that the drive dialog reads, edits and deletes, each company's mileage settings,
// and each member's latest location sent while clocked in.
package stubs.backend

import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.route
import tech.branozo.atto.database.models.LastLocation
import tech.branozo.atto.ui.mileagetracking.lanladex.data.LanlaDexRaw
import tech.branozo.atto.ui.mileagetracking.lanladex.data.PointRaw
import tech.branozo.atto.ui.mileagetracking.lanladex.data.UpdateLanlaDexBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteBody
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.ManualRouteResponseRaw
import tech.branozo.atto.ui.mileagetracking.valromex.data.models.RouteDetailsRaw
import tech.branozo.atto.ui.settings.mileageTracker.data.MileageTrackerSettingsRaw
import tech.branozo.atto.ui.settings.mileageTracker.data.UpdateMileageTrackerSettingsBody
import tech.branozo.mileagetracking.data.CreateDriveBody
import tech.branozo.mileagetracking.data.CreateDriveRawResponse
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object MileageRoutes {

    /** One uploaded drive: who sent it, what they sent, and what was added to it later. */
    class Drive(val id: Int, val userId: Int, val body: CreateDriveBody) {
        var tolls = 0.0
        var parking = 0.0
        var note = ""
    }

    val drives = mutableListOf<Drive>()

    /** A drive added by hand from two locations, with the distance of its route. */
    class ManualDrive(val id: Int, val userId: Int, var body: ManualRouteBody, val miles: Double)

    val manualDrives = mutableListOf<ManualDrive>()

    /** Tracked and manual drives share one id sequence, so a drive's id names one drive. */
    private var lastDriveId = 0

    /** Each company's mileage settings by company id; a company without an entry has everything off. */
    val settings = mutableMapOf<Int, MileageTrackerSettingsRaw>()

    /** Each member's latest location by user id (update-location). */
    val memberLocations = mutableMapOf<Int, LastLocation>()

    fun install() {
        route("POST", "update-location") { call ->
            memberLocations[call.user.user.id ?: 0] = call.body(LastLocation::class.java)
            MovementRoutes.onLocation(call.user.user.id ?: 0, call.body(LastLocation::class.java))
            BackendServer.message("Location updated.")
        }
        route("POST", "timesheet-drives/create") { call ->
            val body = call.body(CreateDriveBody::class.java)
            if (drives.any { it.body.uuid == body.uuid }) {
                BackendServer.error(422, "The drive has already been uploaded.")
            } else {
                val drive = Drive(++lastDriveId, call.user.user.id ?: 0, body)
                drives.add(drive)
                json(CreateDriveRawResponse(drive.id, body.uuid))
            }
        }
        route("GET", "timesheet-drives/{id}") { call ->
            call.ownDrive()?.let { json(it.toRaw()) } ?: call.manualDrive()?.let { json(it.toRaw()) } ?: BackendServer.error(404, "Drive not found.")
        }
        route("PUT", "timesheet-drives/{id}") { call ->
            val body = call.body(UpdateLanlaDexBody::class.java)
            val drive = call.ownDrive() ?: return@route call.manualDrive()?.let { m ->
                m.body = m.body.copy(tolls = body.tolls, parking = body.parking, note = body.note); json(m.toRaw())
            } ?: BackendServer.error(404, "Drive not found.")
            drive.tolls = body.tolls
            drive.parking = body.parking
            drive.note = body.note
            json(drive.toRaw())
        }
        route("DELETE", "timesheet-drives/{id}") { call ->
            call.ownDrive()?.let(drives::remove) ?: call.manualDrive()?.let(manualDrives::remove)
                ?: return@route BackendServer.error(404, "Drive not found.")
            json(mapOf("message" to "Drive deleted."))
        }
        // The route between two "lat,lng" points: here the straight line, with its length in miles.
        route("GET", "route") { call ->
            val ends = listOf(call.query("start_point"), call.query("end_point"))
                .map { point -> point?.split(",")?.mapNotNull { it.trim().toDoubleOrNull() }?.takeIf { it.size == 2 } }
            if (ends.any { it == null }) return@route BackendServer.error(422, "Start and end points are needed.")
            val (start, end) = ends.map { it!! }
            json(RouteDetailsRaw("%.2f".format(Locale.US, milesBetween(start[0], start[1], end[0], end[1])),
                listOf(PointRaw(start[1], start[0]), PointRaw(end[1], end[0])), null))
        }
        route("POST", "timesheet-drives/create/manual") { call ->
            val body = call.body(ManualRouteBody::class.java)
            if (body.points.size < 2) return@route BackendServer.error(422, "A drive needs its route.")
            val miles = body.points.zipWithNext { a, b -> milesBetween(a.lat, a.lng, b.lat, b.lng) }.sum()
            // The drive is the member's whose uid it names (a manager may add one for a member); naming none, the caller's own.
            val uid = body.uid.ifBlank { call.user.user.uid }
            val owner = BackendServer.state.accounts.firstOrNull { it.user.uid == uid }?.user?.id ?: call.user.user.id ?: 0
            val drive = ManualDrive(++lastDriveId, owner, body, miles)
            manualDrives.add(drive)
            json(ManualRouteResponseRaw(
                type = "manual", driveId = drive.id, localId = body.localId, uid = uid, userId = drive.userId,
                companyId = BackendServer.state.company(call.user).id, points = body.points.map { PointRaw(it.lng, it.lat) },
                startLocation = body.startLocation, endLocation = body.endLocation, tolls = body.tolls, parking = body.parking,
                note = body.note, date = body.date, deleted = false, modified = null, mapUrl = null, totalLogged = null,
                startTime = body.start, endTime = body.end, dateMonth = null, dateDay = null,
                miles = "%.2f".format(Locale.US, miles), units = "miles"
            ))
        }
        route("GET", "company-mileage-track/{id}") { call ->
            val companyId = BackendServer.state.company(call.user).id
            if (call.path("id") != companyId.toString()) return@route BackendServer.error(403, "Not your company.")
            json(settings[companyId] ?: MileageTrackerSettingsRaw(false, 0.0, false, false, false))
        }
        route("POST", "mileage-track") { call ->
            val body = call.body(UpdateMileageTrackerSettingsBody::class.java)
            val companyId = BackendServer.state.company(call.user).id
            val raw = MileageTrackerSettingsRaw(body.automaticMileageTracking, body.mileageRate, body.manualDrives,
                body.trackParkingFeesAndTolls, body.useMetricUnits)
            settings[companyId] = raw
            json(raw)
        }
    }

    /** A drive of [userId]'s, whom the caller is or manages (ReportRoutes.canManage). */
    private fun BackendServer.Call.mayManage(userId: Int) =
        BackendServer.state.accounts.any { it.user.id == userId && ReportRoutes.canManage(user, it) }

    private fun BackendServer.Call.ownDrive(): Drive? =
        drives.find { it.id.toString() == path("id") && mayManage(it.userId) }

    private fun BackendServer.Call.manualDrive(): ManualDrive? =
        manualDrives.find { it.id.toString() == path("id") && mayManage(it.userId) }

    fun ManualDrive.toRaw(): LanlaDexRaw {
        val day = java.time.LocalDate.parse(body.date.take(10))
        return LanlaDexRaw(
            type = "manual", driveId = id, localId = body.localId, userId = userId, companyId = null,
            startTime = body.start, endTime = body.end, date = day.toString(), dateMonth = day.format(java.time.format.DateTimeFormatter.ofPattern("MMM", Locale.US)),
            dateDay = day.dayOfMonth, points = body.points.map { PointRaw(it.lng, it.lat) }, miles = miles,
            startLocation = body.startLocation, endLocation = body.endLocation, tolls = body.tolls, parking = body.parking, note = body.note,
            deleted = false, modified = null, mapUrl = null, totalLogged = null
        )
    }

    fun Drive.toRaw(): LanlaDexRaw {
        val points = body.driveWaypoints
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
        val start = points.firstOrNull()?.time?.let { Date(it) }
        val end = points.lastOrNull()?.time?.let { Date(it) }
        val miles = points.zipWithNext { a, b -> milesBetween(a.latitude, a.longitude, b.latitude, b.longitude) }.sum()
        return LanlaDexRaw(
            type = "automatic", driveId = id, localId = body.uuid, userId = userId, companyId = null,
            startTime = start?.let(format::format), endTime = end?.let(format::format),
            date = start?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) },
            dateMonth = start?.let { SimpleDateFormat("MMM", Locale.US).format(it) },
            dateDay = start?.let { SimpleDateFormat("d", Locale.US).format(it).toInt() },
            points = points.map { PointRaw(it.longitude, it.latitude) }, miles = miles,
            startLocation = null, endLocation = null, tolls = tolls, parking = parking, note = note,
            deleted = false, modified = null, mapUrl = null, totalLogged = null
        )
    }

    /** Great-circle distance in miles. */
    private fun milesBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
        val dLat = Math.toRadians(lat2 - lat1)
        val dLng = Math.toRadians(lng2 - lng1)
        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) * cos(Math.toRadians(lat2)) * sin(dLng / 2).pow(2)
        return 2 * 3958.8 * asin(sqrt(a))
    }
}
