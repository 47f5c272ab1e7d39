// Stand-in backend (see BackendServer): the dashboard's team activity overview, own account
// (profile, e-mail, password, feedback) and company settings.
package stubs.backend

import stubs.backend.BackendServer.error
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.currency.Currency
import tech.branozo.atto.network.init.InitListsResponse
import tech.branozo.atto.network.init.Links
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.request.ChangeEmailRequest
import tech.branozo.atto.network.request.FeedBackSupportRequest
import tech.branozo.atto.network.request.CheckOldPasswordRequest
import tech.branozo.atto.network.request.TransferOwnershipRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.ui.settings.changePassword.models.ChangePasswordModel
import tech.branozo.atto.ui.dashboard.data.model.raw.ActivityStatusRaw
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

        // The lists the main screen keeps on the device, from the routes that keep them: jobs and
        // break codes are the time clock's (ClockRoutes), departments the team's (TeamRoutes).
        route("GET", "init-lists") { call ->
            val companyId = state.company(call.user).id
            json(
                InitListsResponse(
                    companyJobs = ClockRoutes.companyJobs[companyId].orEmpty(),
                    companyDepartments = TeamRoutes.departments.filter { it.companyId == companyId },
                    breakCodes = ClockRoutes.breakCodes[companyId].orEmpty(),
                    currencies = currencies,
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
