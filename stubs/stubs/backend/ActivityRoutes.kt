// Stand-in backend (see BackendServer): the team activity map (`activity`): the company's members
// with their clock status of today from the time sheets ClockRoutes holds (as the day view tells it:
// 0 clocked in, 4 clocked out), their department (TeamRoutes), and a marker where each member clocked
// in (open sheet) or out; the address is left for the app to ask the geocoder (DashRoutes).
package stubs.backend

import java.time.LocalDate
import tech.branozo.atto.network.activity.Activities
import tech.branozo.atto.network.activity.ActivityResponse
import tech.branozo.atto.network.activity.Marker
import tech.branozo.atto.network.activity.Timesheet

object ActivityRoutes {

    fun install() {
        BackendServer.route("GET", "activity") { call ->
            val state = BackendServer.state
            val companyId = state.company(call.user).id
            val tracking = (state.companySettings[companyId]?.locationTracking ?: 0) != 0
            val today = LocalDate.now().toString()
            val activities = mutableListOf<Activities>()
            val markers = mutableListOf<Marker>()
            state.accounts.filter { it.user.currentCompany == companyId }.forEach { account ->
                val user = account.user
                val sheet = ClockRoutes.timeSheets[companyId].orEmpty()
                    .filter { it.userId == user.id && it.start?.startsWith(today) == true }.maxByOrNull { it.start!! }
                val open = sheet != null && sheet.status != 1
                val status = if (open) 0 else 4
                val label = if (open) "Clocked in" else "Clocked out"
                val name = user.name.orEmpty()
                activities += Activities(
                    user.id!!, user.uid!!, name, user.initials ?: name.split(" ").mapNotNull { it.firstOrNull() }.joinToString(""),
                    user.avatar, TeamRoutes.memberDepartments[user.id] ?: user.departmentId ?: 0,
                    sheet?.let {
                        Timesheet(startLongitude = it.startLongitude, startLatitude = it.startLatitude, start = it.start, end = it.end,
                            endLongitude = it.endLongitude, endLatitude = it.endLatitude, id = it.id, status = status,
                            statusLabel = label, userId = user.id!!, companyId = companyId, note = it.note)
                    }
                )
                if (sheet != null) {
                    val lat = (if (open) sheet.startLatitude else sheet.endLatitude ?: sheet.startLatitude)?.toDoubleOrNull()
                    val lng = (if (open) sheet.startLongitude else sheet.endLongitude ?: sheet.startLongitude)?.toDoubleOrNull()
                    markers += Marker(
                        statusLabel = label, userId = user.id!!, userUid = user.uid!!, userName = name, latitude = lat, longitude = lng,
                        time = ((if (open) sheet.start else sheet.end) ?: "").drop(11).take(5), enabledLocationPermission = tracking,
                        status = status, enabledLocationTracking = tracking
                    )
                }
            }
            BackendServer.json(ActivityResponse(activities, markers))
        }
    }
}
