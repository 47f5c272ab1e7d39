// Stand-in backend (see BackendServer): login, init, labels and the settings the login path
// reads and writes.
package stubs.backend

import java.util.UUID
import stubs.backend.BackendServer.json
import stubs.backend.BackendServer.message
import stubs.backend.BackendServer.route
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.AccountSetupSteps
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.init.InitResponse
import tech.branozo.atto.network.request.RegisterCompany
import tech.branozo.atto.network.request.SignUpRequest
import tech.branozo.atto.network.request.UpdateDeviceRequest
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw
import tech.branozo.atto.ui.auth.models.ResendActivateAccount
import tech.branozo.atto.ui.auth.models.createaccount.CreateAccountResponse
import tech.branozo.atto.ui.auth.models.createaccount.SignUpResponse
import tech.branozo.atto.ui.auth.models.login.LoginRequest
import tech.branozo.atto.ui.auth.models.login.LoginResponse

object AuthRoutes {

    fun install() {
        val state = BackendServer.state

        route("POST", "account/login", public = true) { call ->
            val request = call.body(LoginRequest::class.java)
            val account = state.account(request.email)
            if (account == null || account.password != request.password) {
                BackendServer.error(403, "These credentials do not match our records.")
            } else {
                val token = UUID.randomUUID().toString()
                state.tokens[token] = account
                json(LoginResponse(user = account.user, accessToken = token))
            }
        }

        route("POST", "account/register/signup", public = true) { call ->
            val request = call.body(SignUpRequest::class.java)
            if (state.account(request.email) != null) {
                BackendServer.error(422, "The email has already been taken.")
            } else {
                val token = UUID.randomUUID().toString()
                state.signUps[token] = request.email
                json(SignUpResponse("Account created.", token, UUID.randomUUID().toString(), null))
            }
        }

        route("POST", "register-company", public = true) { call ->
            val request = call.body(RegisterCompany::class.java)
            if (state.signUps[request.token] != request.email) {
                BackendServer.error(422, "The sign-up link is no longer valid.")
            } else if (state.account(request.email) != null) {
                BackendServer.error(422, "The email has already been taken.")
            } else {
                state.signUps.remove(request.token)
                val account = state.addAccount(request.email, request.password, request.name, 1, null, request.companyName)
                // The address was never confirmed (sign-up handed the token straight back): unverified, a confirmation link mailed.
                account.user.isVerifiedEmail = false
                account.activationCodes.add(UUID.randomUUID().toString())
                // A new company has done none of its set-up: login leads into it, the dashboard offers its steps.
                account.user.accountSetupSteps = AccountSetupSteps(false, false, false, false, false, false, false)
                account.user.isShowAccountSetup = true
                val token = UUID.randomUUID().toString()
                state.tokens[token] = account
                json(CreateAccountResponse(token, account.user))
            }
        }

        // A new confirmation link for an unconfirmed address (the change-e-mail screen's resend).
        route("POST", "resend-activate-account", public = true) { call ->
            val account = state.account(call.body(ResendActivateAccount::class.java).email)
            when {
                account == null -> BackendServer.error(422, "We can't find a user with that e-mail address.")
                account.user.isVerifiedEmail -> BackendServer.error(422, "This e-mail address is already confirmed.")
                else -> {
                    // Nothing is mailed despite the reply: the new code is only appended to
                    // activationCodes.
                    account.activationCodes.add(UUID.randomUUID().toString())
                    message("We have e-mailed you a new confirmation link.")
                }
            }
        }

        // The countries account creation offers for the phone prefix (reference data).
        route("GET", "countries", public = true) {
            json(listOf(
                CountryRaw(187, "United States", "+1", "\uD83C\uDDFA\uD83C\uDDF8", true, "US"),
                CountryRaw(166, "Sweden", "+46", "\uD83C\uDDF8\uD83C\uDDEA", false, "SE"),
            ))
        }

        route("POST", "email-for-reset", public = true) { call ->
            if (state.account(call.query("email") ?: "") == null) {
                BackendServer.error(422, "We can't find a user with that e-mail address.")
            } else {
                // Nothing is mailed and no reset token is kept: only whether the address has an
                // account decides the reply.
                message("We have e-mailed your password reset link.")
            }
        }

        // The account setup's steps; once all are done the user is no longer led to setup (a guess).
        route("POST", "update-account-setup") { call ->
            val steps = call.body(AccountSetupSteps::class.java)
            call.user.user.accountSetupSteps = steps
            call.user.user.isShowAccountSetup = !with(steps) { workweekStart && payrollSchedule && overtime && locationTracking && personalization && invite }
            message("Account setup saved.")
        }

        route("GET", "logout") { call ->
            state.tokens.remove(call.token)
            message("Logged out.")
        }

        route("GET", "init") { call ->
            val account = call.user
            val company = state.company(account)
            json(
                InitResponse(
                    user = account.user,
                    userSettings = state.userSettings[account.user.id],
                    company = company,
                    companySettings = state.companySettings.getValue(company.id),
                    timeOption = state.timeOptions.getValue(company.id),
                    isOwner = company.userId == account.user.id,
                    labelVersion = state.labelVersion
                )
            )
        }

        route("GET", "labels", public = true) {
            json(state.labels)
        }

        route("POST", "update-device") { call ->
            call.user.device = call.body(UpdateDeviceRequest::class.java)
            message("Device updated.")
        }

        route("GET", "user-settings") { call ->
            json(state.userSettings[call.user.user.id])
        }

        route("POST", "user-settings") { call ->
            val settings = call.body(UserSettingsResponse::class.java)
            state.userSettings[call.user.user.id!!] = settings
            message("Settings saved.")
        }

        route("POST", "update-member-settings") { call ->
            val settings = call.body(UserSettingsResponse::class.java)
            val userId = settings.userId ?: call.user.user.id!!
            state.userSettings[userId] = settings
            message("Settings saved.")
        }

        route("GET", "company-settings") { call ->
            json(state.companySettings[state.company(call.user).id])
        }

        route("POST", "company-settings") { call ->
            val company = state.company(call.user)
            state.companySettings[company.id] = call.body(CompanySettingsTable::class.java).apply { companyId = company.id }
            message("Company settings saved.")
        }
    }
}
