// Stand-in backend (see BackendServer): the dashboard's team activity overview, own account
// (profile, e-mail, password, feedback), company settings and the members' location tracking.
package stubs.backend

import app.featureflags.model.FeatureFlagsEntity
import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.favoriteLocations.Address
import tech.branozo.atto.network.favoriteLocations.FavoriteLocation
import tech.branozo.atto.network.favoriteLocations.GeocodeResponse
import tech.branozo.atto.network.favoriteLocations.Point
import tech.branozo.atto.network.favoriteLocations.SearchLocationResponse
import tech.branozo.atto.network.favoriteLocations.UserRegion
import tech.branozo.atto.network.init.InitListsResponse
import tech.branozo.atto.network.locationTracking.LocationTrackingResponse
import tech.branozo.atto.network.init.Links
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.request.ChangeEmailRequest
import tech.branozo.atto.network.request.FeedBackSupportRequest
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.network.request.TransferOwnershipRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel
import tech.branozo.atto.ui.dashboard.data.model.raw.ActivityStatusRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestStatusRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.DashboardRequestsRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.ShiftCurrentStatusRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsActionRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsDateRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.TodayShiftsRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftDateRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.UpcomingShiftsResponseRaw
import java.time.LocalDate
import java.util.Locale
import java.time.format.TextStyle
import tech.branozo.atto.ui.dashboard.data.model.raw.TeamActivityActivitiesRaw
import tech.branozo.atto.ui.dashboard.data.model.raw.TeamActivityStatusOverviewRaw

object DashRoutes {

    /** Feedback received: the sender's e-mail and the message. */
    val feedback = mutableListOf<Pair<String, FeedBackSupportRequest>>()

    /** The currencies a company can pick for its settings. */
    val currencies = listOf(
        Currency(1, "$", "USD", "US Dollar"),
        Currency(2, "€", "EUR", "Euro"),
        Currency(3, "£", "GBP", "British Pound")
    )

    /** Companies whose feature flags are on (the dashboard's payroll prompt); off for the rest. */
    val featureFlagsOn = mutableSetOf<Int>()

    /** Each company's job sites (favorite locations), in the order they were added. */
    val jobSites = mutableMapOf<Int, MutableList<FavoriteLocation>>()
    private var nextJobSiteId = 1

    /** The places the stand-in geocoder knows (search-location, location-address). */
    val places = listOf(
        place("221 Main Street", "Springfield", "US", 39.7817, -89.6501),
        place("18 Harbour Road", "Portsmouth", "GB", 50.7989, -1.0912),
        place("5 Market Square", "Cologne", "DE", 50.9375, 6.9603)
    )

    private fun place(name: String, city: String, country: String, lat: Double, lng: Double) =
        SearchLocationResponse(Address().apply { this.name = name; this.city = city; this.country = country }, lng.toString(), lat.toString())

    /** A job site from what the app posts: its location comes as "lat, lng". */
    private fun jobSite(id: Int, companyId: Int, region: UserRegion): FavoriteLocation {
        val (lat, lng) = region.location.split(",").map { it.trim().toDouble() }
        return FavoriteLocation(id, companyId, region.name.trim(), arrayListOf(Point(lat, lng)), region.radius, region.address, lat, lng)
    }

    const val ON_THE_CLOCK = "on_the_clock"
    const val ON_BREAK = "on_break"
    const val CLOCKED_OUT = "clocked_out"

    /**
     * A member's clock status from the time sheets the time clock keeps (ClockRoutes): the latest
     * sheet open with an open break is on break, open without one on the clock, closed clocked
     * out; a member without a sheet is not active (null).
     */
    fun clockStatus(companyId: Int, userId: Int?): String? {
        val sheet = ClockRoutes.timeSheets[companyId].orEmpty().lastOrNull { it.userId == userId } ?: return null
        return when {
            sheet.status == 1 -> CLOCKED_OUT
            sheet.breaks.any { it.start != null && it.end == null } -> ON_BREAK
            else -> ON_THE_CLOCK
        }
    }

    fun install() {
        val state = BackendServer.state

        route("GET", "team-activity/dashboard/overview") { call ->
            val companyId = state.company(call.user).id
            val members = state.accounts.filter { it.user.currentCompany == companyId }
            fun count(status: String?) = members.count { clockStatus(companyId, it.user.id) == status }
            json(
                TeamActivityStatusOverviewRaw(
                    showSection = true,
                    activities = TeamActivityActivitiesRaw(
                        onTheClock = ActivityStatusRaw(count(ON_THE_CLOCK), "#2E7D32", "On the clock"),
                        clockedOut = ActivityStatusRaw(count(CLOCKED_OUT), "#C62828", "Clocked out"),
                        onBreak = ActivityStatusRaw(count(ON_BREAK), "#EF6C00", "On break"),
                        notActive = ActivityStatusRaw(count(null), "#757575", "Not active")
                    )
                )
            )
        }

        // Today on the dashboard: the caller's approved time off, else their published shifts of today
        // (typed by their clock status), else their clock status alone. Item types: app.dashboard2.ShiftItemType.
        route("GET", "schedule/dashboard/today") { call ->
            val user = call.user.user
            val today = LocalDate.now()
            val month = today.month.getDisplayName(TextStyle.SHORT, Locale.US)
            val status = clockStatus(state.company(call.user).id, user.id)
            val (statusText, statusColor) = when (status) {
                ON_THE_CLOCK -> "On the clock" to "#2E7D32"
                ON_BREAK -> "On break" to "#EF6C00"
                CLOCKED_OUT -> "Clocked out" to "#C62828"
                else -> "Not active" to "#757575"
            }
            val step = listOf(null, ON_THE_CLOCK, ON_BREAK, CLOCKED_OUT).indexOf(status)
            val timeOff = TimeOffRoutes.requests.values.firstOrNull {
                it.memberUid == user.uid && it.status == "approved" && today.toString() in it.dates
            }
            val shifts = ShiftRoutes.shifts.filter { it.uid == user.uid && it.published && it.date == today }
            val items = when {
                timeOff != null -> listOf(TodayShiftsRaw(timeOff.id, TodayShiftsDateRaw(today.dayOfMonth, month), "Time off",
                    timeOff.hours?.let { "$it h" } ?: "All day", null, TodayShiftsActionRaw("Approved", "#E8F5E9", "#2E7D32"), 0, true))
                shifts.isNotEmpty() -> shifts.map {
                    TodayShiftsRaw(it.id, TodayShiftsDateRaw(today.dayOfMonth, month), "${it.start} - ${it.end}",
                        it.jobSiteId?.let { site -> jobSites.values.flatten().firstOrNull { js -> js.id == site }?.name }.orEmpty(),
                        ShiftCurrentStatusRaw(statusText, statusColor),
                        TodayShiftsActionRaw(if (status == null) "Start shift" else statusText, statusColor, "#FFFFFF"), 2 + step, status != null)
                }
                else -> listOf(TodayShiftsRaw(null, TodayShiftsDateRaw(today.dayOfMonth, month), null, null,
                    ShiftCurrentStatusRaw(statusText, statusColor), TodayShiftsActionRaw("Clock in now", statusColor, "#FFFFFF"), 6 + step, false))
            }
            json(items)
        }

        // The caller's published shifts after today, soonest first.
        route("GET", "schedule/dashboard/upcoming") { call ->
            val today = LocalDate.now()
            val upcoming = ShiftRoutes.shifts.filter { it.uid == call.user.user.uid && it.published && it.date.isAfter(today) }
                .sortedWith(compareBy({ it.date }, { it.start }))
            json(
                UpcomingShiftsResponseRaw("Upcoming shifts", if (upcoming.isEmpty()) "No upcoming shifts" else "Your next shifts", true, upcoming.size,
                    upcoming.map {
                        UpcomingShiftRaw(it.id, UpcomingShiftDateRaw(it.date.dayOfMonth.toString(), it.date.month.getDisplayName(TextStyle.SHORT, Locale.US)),
                            "${it.start} - ${it.end}", it.date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale.US))
                    })
            )
        }

        // Pending requests the caller sees: trade and cover requests (of the company for owners/managers, else
        // their own) and time off (as the time-off list shows them). Kinds: AbstractRequest's item types.
        route("GET", "schedule/dashboard/requests") { call ->
            val account = call.user
            val companyId = state.company(account).id
            val reviewer = (account.user.roleId ?: 3) != 3
            fun mine(uid: String?) = reviewer || uid == account.user.uid
            val covers = ShiftRoutes.coverRequests.count { request ->
                request.status == "pending" && mine(request.uid) && ShiftRoutes.shifts.any { it.id == request.shiftId && it.companyId == companyId }
            }
            val trades = ShiftRoutes.tradeRequests.count { request ->
                request.status == "pending" && mine(request.uid) && ShiftRoutes.shifts.any { it.id == request.shiftId && it.companyId == companyId }
            }
            val timeOff = TimeOffRoutes.requests.values.count { it.companyId == companyId && it.status == "pending" && mine(it.memberUid) }
            fun row(title: String, count: Int, type: Int) =
                DashboardRequestRaw(title, DashboardRequestStatusRaw(count, "#FFF3E0", "#EF6C00", "$count pending"), type)
            json(DashboardRequestsRaw(true, listOf(row("Trade requests", trades, 0), row("Cover requests", covers, 1), row("Time off requests", timeOff, 2)).filter { it.status!!.count!! > 0 }))
        }

        // The lists the main screen keeps on the device, from the routes that keep them: jobs and
        // break codes are the time clock's (ClockRoutes), departments the team's (TeamRoutes).
        route("GET", "init-lists") { call ->
            val companyId = state.company(call.user).id
            json(
                InitListsResponse(
                    companyJobs = ClockRoutes.companyJobs[companyId].orEmpty(),
                    companyPTOs = TimeOffRoutes.codes[companyId].orEmpty(),
                    companyDepartments = TeamRoutes.departments.filter { it.companyId == companyId },
                    breakCodes = ClockRoutes.breakCodes[companyId].orEmpty(),
                    jobSites = jobSites[companyId].orEmpty(),
                    currencies = currencies,
                    payrollSchedulers = PayrollRoutes.schedulers,
                    links = Links("https://help.example/", "https://privacy.example/", "https://terms.example/")
                )
            )
        }

        // The company's time options (one set a company, made with it in BackendState).
        route("PUT", "time-options/{id}") { call ->
            val company = state.company(call.user)
            val options = call.body(TimeOptionTable::class.java)
            when {
                call.user.user.roleId != 1 -> error(403, "Only admins can change the time options.")
                state.timeOptions[company.id]?.id != call.path("id").toInt() -> error(404, "Not found.")
                else -> {
                    state.timeOptions[company.id] = options.apply { companyId = company.id }
                    message("The time options have been saved.")
                }
            }
        }

        route("GET", "feature-flags") { call ->
            json(FeatureFlagsEntity(state.company(call.user).id in featureFlagsOn))
        }

        route("GET", "favorite-locations") { call ->
            json(jobSites[state.company(call.user).id].orEmpty())
        }

        // Owners and managers (roles 1, 2) keep the job sites; names are unique in a company.
        fun saveJobSite(call: BackendServer.Call, id: Int?): okhttp3.mockwebserver.MockResponse {
            val companyId = state.company(call.user).id
            val sites = jobSites.getOrPut(companyId) { mutableListOf() }
            val region = call.body(UserRegion::class.java)
            val index = sites.indexOfFirst { it.id == id }
            return when {
                call.user.user.roleId !in listOf(1, 2) -> error(403, "Only owners and managers can change job sites.")
                id != null && index < 0 -> error(404, "Not found.")
                region.name.isBlank() || region.location.split(",").size != 2 -> error(422, "The name and location fields are required.")
                sites.any { it.id != id && it.name == region.name.trim() } -> error(422, "The name has already been taken.")
                id == null -> {
                    sites.add(jobSite(nextJobSiteId++, companyId, region))
                    message("The job site has been added.")
                }
                else -> {
                    sites[index] = jobSite(id, companyId, region)
                    message("The job site has been saved.")
                }
            }
        }
        route("POST", "favorite-locations") { call -> saveJobSite(call, null) }
        route("PUT", "favorite-locations/{id}") { call -> saveJobSite(call, call.path("id").toInt()) }

        route("DELETE", "favorite-locations/{id}") { call ->
            val sites = jobSites[state.company(call.user).id]
            when {
                call.user.user.roleId !in listOf(1, 2) -> error(403, "Only owners and managers can change job sites.")
                sites == null || !sites.removeIf { it.id == call.path("id").toInt() } -> error(404, "Not found.")
                else -> message("The job site has been deleted.")
            }
        }

        route("GET", "search-location") { call ->
            val q = call.query("q").orEmpty().trim()
            json(places.filter { q.isNotEmpty() && (it.address.name.contains(q, true) || it.address.city.contains(q, true)) })
        }

        // The known place within about 200 m of the point, else the point itself.
        route("GET", "location-address/{point}") { call ->
            val (lat, lng) = call.path("point").split(",").map { it.trim().toDouble() }
            val near = places.firstOrNull { Math.abs(it.lat!!.toDouble() - lat) < 0.002 && Math.abs(it.lng!!.toDouble() - lng) < 0.002 }
            json(GeocodeResponse(near?.let { "${it.address.name}, ${it.address.city}" } ?: "$lat, $lng"))
        }

        route("POST", "check-old-password") { call ->
            val request = call.body(CheckOldPasswordRequest::class.java)
            if (request.oldPassword != call.user.password) error(422, "The old password is incorrect.")
            else message("The old password is correct.")
        }

        route("POST", "change-password") { call ->
            val request = call.body(ChangePasswordModel::class.java)
            when {
                request.oldPassword != call.user.password -> error(422, "The old password is incorrect.")
                request.password.length < 8 -> error(422, "The password must be at least 8 characters.")
                request.password != request.passwordConfirmation -> error(422, "The password confirmation does not match.")
                else -> {
                    call.user.password = request.password
                    message("Your password has been changed.")
                }
            }
        }
    
        route("POST", "user-change-name") { call ->
            val request = call.body(UpdateNameRequest::class.java)
            if (request.name.isBlank()) error(422, "The name field is required.")
            else {
                call.user.user.name = request.name
                message("Your name has been changed.")
            }
        }
    
        route("POST", "company-change-name") { call ->
            val request = call.body(UpdateNameRequest::class.java)
            if (request.name.isBlank()) error(422, "The name field is required.")
            else {
                state.company(call.user).name = request.name
                message("The company name has been changed.")
            }
        }
    
        // A change of e-mail waits (email_change) until the new address is confirmed.
        route("POST", "request-change-email") { call ->
            val email = call.body(ChangeEmailRequest::class.java).email.trim()
            when {
                !Regex("^[^@\\s]+@[^@\\s]+\\.[^@\\s]+$").matches(email) -> error(422, "The email must be a valid email address.")
                state.accounts.any { it !== call.user && (it.user.email.equals(email, true) || it.user.emailChange.equals(email, true)) } ->
                    error(422, "The email has already been taken.")
                else -> {
                    call.user.user.emailChange = email
                    call.user.user.isEmailChangeRequest = true
                    message("We have sent a confirmation link to $email.")
                }
            }
        }

        route("GET", "cancel-change-email") { call ->
            call.user.user.emailChange = null
            call.user.user.isEmailChangeRequest = false
            message("The e-mail change request has been cancelled.")
        }

        route("GET", "resend-change-email") { call ->
            val email = call.user.user.emailChange
            if (!call.user.user.isEmailChangeRequest || email == null) error(422, "There is no e-mail change to confirm.")
            else message("We have sent a confirmation link to $email.")
        }

        // Messages to support, kept in the order they came.
        route("POST", "rating-feedback") { call ->
            val request = call.body(FeedBackSupportRequest::class.java)
            if (request.message.isNullOrBlank() && request.stars == null) error(422, "The message field is required.")
            else {
                feedback.add(call.user.user.email.orEmpty() to request)
                json(MessageWithTitleResponse(MessageWithTitle("Thank you!", "Your message has been sent to our support team.")))
            }
        }

        // The company's members with their location tracking switch (ClockRoutes' user-location-tracking sets it).
        route("GET", "location-members") { call ->
            json(state.accounts.filter { it.user.currentCompany == call.user.user.currentCompany }
                .map { LocationTrackingResponse(it.user.id, it.user.name, state.userSettings[it.user.id]?.isLocationTrackingEnabled ?: false) })
        }

        // The company's other admins (role 1), to whom the owner can hand the company over.
        route("GET", "transfer-ownership") { call ->
            val company = state.company(call.user)
            json(state.accounts.filter { it.user.currentCompany == company.id && it.user.roleId == 1 && it.user.id != company.userId }
                .map { FlatMemberResponse(it.user.id, it.user.name) })
        }

        route("POST", "transfer-ownership") { call ->
            val request = call.body(TransferOwnershipRequest::class.java)
            val company = state.company(call.user)
            val newOwner = state.accounts.firstOrNull { it.user.id == request.userId && it.user.currentCompany == company.id && it.user.roleId == 1 }
            when {
                company.userId != call.user.user.id -> error(403, "Only the owner can transfer the company.")
                newOwner == null -> error(422, "The selected member is not an admin of the company.")
                else -> {
                    company.userId = newOwner.user.id!!
                    message("The ownership has been transferred.")
                }
            }
        }
    }
}
