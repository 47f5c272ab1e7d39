// Stand-in backend (see BackendServer): the team routes, namely the member list, invites
// by e-mail, roles of members and invites, member names, member removal, the share-invite link, members' pay
// rates and their pay rate switch, the company's departments, the department a member is in and each department's managers,
// and the public holidays (a company's, or one member's by uid) with the countries they can follow.
package stubs.backend

import okhttp3.mockwebserver.MockResponse
import tech.branozo.atto.network.MessageWithTitle
import tech.branozo.atto.network.MessageWithTitleResponse
import tech.branozo.atto.network.dbModels.CompanyDepartmentResponse
import tech.branozo.atto.network.inviteEmployees.DeleteInviteRequest
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesErrorResponse
import tech.branozo.atto.network.inviteEmployees.InviteEmployeesRequest
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.manageTeam.GetAllMembersResponse
import tech.branozo.atto.network.manageTeam.GetMembersResponse
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.HolidayBody
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayRaw
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.CountryRaw
import tech.branozo.atto.ui.settings.workweekOvertime.publicHolidays.data.model.raw.HolidayCountryListRaw
import tech.branozo.atto.network.payrate.PayRateResponse
import tech.branozo.atto.network.payrate.EnableDisablePayRateRequest
import tech.branozo.atto.network.companyDepartments.GetGroupedResponse
import tech.branozo.atto.network.companyDepartments.GetJalleLioResponse
import tech.branozo.atto.network.FlatMemberResponse
import tech.branozo.atto.network.companyDepartments.MembersItem
import tech.branozo.atto.network.request.AddManagersInDepartmentRequest
import tech.branozo.atto.network.request.AddMembersInDepartmentRequest
import tech.branozo.atto.network.request.AddUserInDepartmentRequest
import tech.branozo.atto.network.request.AssignRoleForInviteRequest
import tech.branozo.atto.network.request.AssignRoleForMemberRequest
import tech.branozo.atto.network.request.DeleteMemberRequest
import tech.branozo.atto.network.request.ResendInviteRequest
import tech.branozo.atto.network.request.UpdateNameRequest
import tech.branozo.atto.network.request.UpdateMemberNameRequest
import tech.branozo.atto.network.shareInvite.ActivateShareInviteResponse

object TeamRoutes {

    /** An invite sent by e-mail, pending until the person signs up. */
    class Invite(val id: Int, val companyId: Int, val email: String, var roleId: Int)

    val invites = mutableListOf<Invite>()

    /** Company id -> its share-invite link, while active. */
    val shareLinks = HashMap<Int, String>()

    /** Pay rates of all members, each under its member's uid. */
    val payRates = mutableListOf<PayRateResponse>()

    /** The companies' departments. */
    val departments = mutableListOf<CompanyDepartmentResponse>()

    /** Member id -> id of the department the member is in. */
    val memberDepartments = HashMap<Int, Int>()

    /** Department id -> ids of its managers (members with the manager role). */
    val departmentManagers = HashMap<Int, MutableSet<Int>>()

    /** The public holidays added by companies (uid empty) or for one member (their uid). */
    val holidays = mutableListOf<HolidayRaw>()

    /** The countries whose public holidays can be followed (their ids are those `public-holidays/{countryId}` takes). */
    val holidayCountries = mutableListOf(
        CountryRaw(187, "United States", "+1", "\uD83C\uDDFA\uD83C\uDDF8", true, "US"),
        CountryRaw(166, "Sweden", "+46", "\uD83C\uDDF8\uD83C\uDDEA", false, "SE"),
    )

    private val emailPattern = Regex("^[\\w.+-]+@([\\w-]+\\.)+[A-Za-z]{2,20}$")

    private fun companyId(call: BackendServer.Call): Int = call.user.user.currentCompany!!

    private fun members(companyId: Int): List<BackendState.Account> =
        BackendServer.state.accounts.filter { it.user.currentCompany == companyId }

    fun install() {
        BackendServer.route("GET", "members") { call ->
            val companyId = companyId(call)
            val list = members(companyId).map {
                GetAllMembersResponse(it.user.id, it.user.name, "member", it.user.roleId)
            } + invites.filter { it.companyId == companyId }.map {
                GetAllMembersResponse(it.id, it.email, "invite", it.roleId, "Invited")
            }
            BackendServer.json(list)
        }

        BackendServer.route("GET", "members/{member}") { call ->
            val companyId = companyId(call)
            val user = members(companyId).firstOrNull { it.user.id == call.path("member").toInt() }?.user
                ?: return@route notFound()
            val settings = BackendServer.state.userSettings[user.id] ?: UserSettingsResponse(userId = user.id, companyId = companyId)
            val department = departments.firstOrNull { it.id == memberDepartments[user.id] }
            BackendServer.json(GetMembersResponse(user.id!!, user.uid!!, settings, user.roleId, name = user.name,
                currentCompany = companyId, department = department, email = user.email))
        }

        // custom: the countries the caller's company added holidays for (a guess: the app names no rule).
        BackendServer.route("GET", "holiday-countries") { call ->
            val custom = holidayCountries.filter { c -> holidays.any { it.companyId == companyId(call) && it.countryId == c.id } }
            BackendServer.json(HolidayCountryListRaw(custom, holidayCountries))
        }

        BackendServer.route("GET", "public-holidays/{countryId}") { call ->
            val uid = call.query("uid").orEmpty()
            BackendServer.json(holidays.filter {
                it.companyId == companyId(call) && it.countryId == call.path("countryId").toInt() && it.uid.orEmpty() == uid
            })
        }

        BackendServer.route("POST", "public-holidays") { call ->
            val body = call.body(HolidayBody::class.java)
            if (body.holidayName.isBlank() || runCatching { java.time.LocalDate.parse(body.holidayDate) }.isFailure)
                return@route BackendServer.error(422, "A holiday needs a name and a date.")
            val holiday = HolidayRaw(BackendServer.state.nextId(), null, "custom", body.holidayName, body.holidayDate,
                body.holidayDate.take(4).toInt(), body.countryId, body.uid, companyId(call), body.holidayDate)
            holidays.add(holiday)
            BackendServer.json(holiday)
        }

        BackendServer.route("PUT", "public-holidays/{id}") { call ->
            val index = holidays.indexOfFirst { it.id == call.path("id").toInt() && it.companyId == companyId(call) }
            if (index < 0) return@route notFound()
            val body = call.body(HolidayBody::class.java)
            holidays[index] = holidays[index].copy(holidayName = body.holidayName, holidayDate = body.holidayDate, date = body.holidayDate)
            BackendServer.json(holidays[index])
        }

        BackendServer.route("DELETE", "public-holidays/{id}") { call ->
            if (!holidays.removeAll { it.id == call.path("id").toInt() && it.companyId == companyId(call) }) return@route notFound()
            BackendServer.message("Holiday deleted.")
        }

        BackendServer.route("POST", "invites") { call ->
            val companyId = companyId(call)
            val request = call.body(InviteEmployeesRequest::class.java)
            val errors = request.invites.mapNotNull { item ->
                val email = item.email.trim()
                when {
                    !emailPattern.matches(email) ->
                        InviteEmployeesErrorResponse(item.index, "$email is not a valid e-mail address.", email)
                    BackendServer.state.account(email) != null ->
                        InviteEmployeesErrorResponse(item.index, "$email already has an account.", email)
                    invites.any { it.companyId == companyId && it.email.equals(email, ignoreCase = true) } ->
                        InviteEmployeesErrorResponse(item.index, "$email has already been invited.", email)
                    else -> null
                }
            }
            if (errors.isNotEmpty()) return@route BackendServer.json(errors, 422)
            request.invites.forEach {
                invites.add(Invite(BackendServer.state.nextId(), companyId, it.email.trim(), 3))
            }
            BackendServer.message("Invitations sent.")
        }

        BackendServer.route("POST", "resend-invite") { call ->
            val request = call.body(ResendInviteRequest::class.java)
            val invite = invite(call, request.inviteId) ?: return@route notFound()
            BackendServer.message("Invitation sent again to ${invite.email}.")
        }

        BackendServer.route("DELETE", "delete-invite") { call ->
            val request = call.body(DeleteInviteRequest::class.java)
            val invite = invite(call, request.inviteId) ?: return@route notFound()
            invites.remove(invite)
            BackendServer.message("Invitation deleted.")
        }

        BackendServer.route("POST", "invite-assign-role") { call ->
            val request = call.body(AssignRoleForInviteRequest::class.java)
            val invite = invite(call, request.inviteId) ?: return@route notFound()
            invite.roleId = request.roleId
            BackendServer.message("Role updated.")
        }

        BackendServer.route("POST", "assign-role") { call ->
            val request = call.body(AssignRoleForMemberRequest::class.java)
            val member = members(companyId(call)).firstOrNull { it.user.id == request.userId }
                ?: return@route notFound()
            member.user.roleId = request.roleId
            BackendServer.message("Role updated.")
        }

        BackendServer.route("POST", "member-change-name") { call ->
            val request = call.body(UpdateMemberNameRequest::class.java)
            val member = members(companyId(call)).firstOrNull { it.user.id == request.memberId }
                ?: return@route notFound()
            if (request.name.isBlank()) return@route BackendServer.error(422, "The name field is required.")
            member.user.name = request.name
            BackendServer.message("The member's name has been changed.")
        }

        BackendServer.route("DELETE", "delete-member") { call ->
            val request = call.body(DeleteMemberRequest::class.java)
            val member = members(companyId(call)).firstOrNull { it.user.id == request.userId }
                ?: return@route notFound()
            if (member === call.user) return@route BackendServer.error(422, "You can't remove yourself.")
            BackendServer.state.accounts.remove(member)
            BackendServer.state.tokens.values.removeAll { it === member }
            BackendServer.json(MessageWithTitleResponse(MessageWithTitle("Member removed", "${member.user.name} is no longer on the team.")))
        }

        // A member's settings by uid (the pay rate screen reads its switch from them) and that switch.
        BackendServer.route("GET", "members-with-settings/{uid}") { call ->
            val user = members(companyId(call)).firstOrNull { it.user.uid == call.path("uid") }?.user ?: return@route notFound()
            BackendServer.json(mapOf("id" to user.id, "uid" to user.uid, "name" to user.name,
                "user_settings" to BackendServer.state.userSettings.getOrPut(user.id!!) { UserSettingsResponse(userId = user.id, companyId = companyId(call)) }))
        }

        BackendServer.route("POST", "update-pay-rate-enabled") { call ->
            val request = call.body(EnableDisablePayRateRequest::class.java)
            val user = members(companyId(call)).firstOrNull { it.user.uid == request.uid }?.user ?: return@route notFound()
            BackendServer.state.userSettings.getOrPut(user.id!!) { UserSettingsResponse(userId = user.id, companyId = companyId(call)) }.payRateEnabled = request.enabled
            BackendServer.message(if (request.enabled) "Pay rates enabled." else "Pay rates disabled.")
        }

        BackendServer.route("GET", "user-pay-rates/{uid}") { call ->
            BackendServer.json(payRates.filter { it.uid == call.path("uid") })
        }

        BackendServer.route("POST", "user-pay-rates") { call ->
            val body = call.body(PayRateResponse::class.java)
            if (members(companyId(call)).none { it.user.uid == body.uid }) return@route notFound()
            if (body.hourlyRate < 0) return@route BackendServer.error(422, "The hourly rate can't be negative.")
            val payRate = body.copy(id = BackendServer.state.nextId(), companyId = companyId(call))
            payRates.add(payRate)
            BackendServer.json(payRate)
        }

        BackendServer.route("PUT", "user-pay-rates/{id}") { call ->
            val index = payRates.indexOfFirst { it.id == call.path("id").toInt() && it.companyId == companyId(call) }
            if (index < 0) return@route notFound()
            val body = call.body(PayRateResponse::class.java)
            payRates[index] = body.copy(id = payRates[index].id, companyId = payRates[index].companyId, uid = payRates[index].uid)
            BackendServer.json(payRates[index])
        }

        BackendServer.route("DELETE", "user-pay-rates/{id}") { call ->
            if (!payRates.removeAll { it.id == call.path("id").toInt() && it.companyId == companyId(call) }) return@route notFound()
            BackendServer.message("Pay rate deleted.")
        }

        BackendServer.route("POST", "company-departments") { call ->
            val name = call.body(UpdateNameRequest::class.java).name?.trim().orEmpty()
            if (name.isEmpty()) return@route BackendServer.error(422, "The name field is required.")
            val department = CompanyDepartmentResponse(BackendServer.state.nextId(), name, companyId(call))
            departments.add(department)
            BackendServer.json(department)
        }

        BackendServer.route("GET", "company-departments/{departmentId}") { call ->
            val companyId = companyId(call)
            val department = departments.firstOrNull { it.id == call.path("departmentId").toInt() && it.companyId == companyId }
                ?: return@route notFound()
            val managerIds = departmentManagers[department.id].orEmpty()
            fun flat(list: List<BackendState.Account>) = list.map { FlatMemberResponse(it.user.id, it.user.name) }.toMutableList()
            BackendServer.json(GetJalleLioResponse(companyId,
                flat(members(companyId).filter { memberDepartments[it.user.id] == department.id && it.user.id !in managerIds }),
                department.name.orEmpty(), department.id!!, flat(members(companyId).filter { it.user.id in managerIds })))
        }

        BackendServer.route("PUT", "company-departments/{id}") { call ->
            val department = departments.firstOrNull { it.id == call.path("id").toInt() && it.companyId == companyId(call) }
                ?: return@route notFound()
            department.name = call.body(UpdateNameRequest::class.java).name?.trim()
            BackendServer.json(department)
        }

        BackendServer.route("DELETE", "company-departments/{id}") { call ->
            val department = departments.firstOrNull { it.id == call.path("id").toInt() && it.companyId == companyId(call) }
                ?: return@route notFound()
            departments.remove(department)
            memberDepartments.values.removeAll { it == department.id }
            departmentManagers.remove(department.id)
            BackendServer.message("Department deleted.")
        }

        BackendServer.route("POST", "add-member-in-department") { call ->
            val request = call.body(AddUserInDepartmentRequest::class.java)
            val companyId = companyId(call)
            if (members(companyId).none { it.user.id == request.userId }) return@route notFound()
            val department = departments.firstOrNull { it.id == request.departmentId && it.companyId == companyId }
                ?: return@route notFound()
            memberDepartments[request.userId] = department.id!!
            BackendServer.message("Member added to ${department.name}.")
        }

        BackendServer.route("GET", "departments/{departmentId}/members/group") { call ->
            val companyId = companyId(call)
            val departmentId = call.path("departmentId").toInt()
            val groups = members(companyId).filter { memberDepartments[it.user.id] != departmentId }
                .groupBy { member -> departments.firstOrNull { it.id == memberDepartments[member.user.id] }?.name.orEmpty() }
                .map { (name, list) ->
                    GetGroupedResponse(list.map { MembersItem(memberDepartments[it.user.id], it.user.name, it.user.id) }, name)
                }
            BackendServer.json(groups)
        }

        BackendServer.route("POST", "departments/members/add") { call ->
            val request = call.body(AddMembersInDepartmentRequest::class.java)
            val companyId = companyId(call)
            val department = departments.firstOrNull { it.id == request.departmentId && it.companyId == companyId }
                ?: return@route notFound()
            val ids = request.members.orEmpty().filter { id -> members(companyId).any { it.user.id == id } }
            ids.forEach { memberDepartments[it] = department.id!! }
            BackendServer.message("${ids.size} member(s) added to ${department.name}.")
        }

        BackendServer.route("GET", "company-departments/{departmentId}/managers") { call ->
            val departmentId = call.path("departmentId").toInt()
            val taken = departmentManagers[departmentId].orEmpty()
            val managers = members(companyId(call)).filter { it.user.roleId == 2 && it.user.id !in taken }
                .map { MembersItem(memberDepartments[it.user.id], it.user.name, it.user.id) }
            BackendServer.json(managers)
        }

        BackendServer.route("POST", "company-departments/{departmentId}/managers") { call ->
            val request = call.body(AddManagersInDepartmentRequest::class.java)
            val companyId = companyId(call)
            val department = departments.firstOrNull { it.id == call.path("departmentId").toInt() && it.companyId == companyId }
                ?: return@route notFound()
            val ids = request.members.orEmpty().filter { id -> members(companyId).any { it.user.id == id && it.user.roleId == 2 } }
            if (ids.isEmpty()) return@route BackendServer.error(422, "Only members with the manager role can manage a department.")
            departmentManagers.getOrPut(department.id!!) { mutableSetOf() }.addAll(ids)
            BackendServer.message("${ids.size} manager(s) added to ${department.name}.")
        }

        BackendServer.route("GET", "activate-share-invite") { call ->
            val companyId = companyId(call)
            val url = shareLinks.getOrPut(companyId) { "https://join.workhours.example/${java.util.UUID.randomUUID()}" }
            BackendServer.json(ActivateShareInviteResponse(url))
        }

        BackendServer.route("GET", "deactivate-share-invite") { call ->
            shareLinks.remove(companyId(call))
            BackendServer.message("Invite link deactivated.")
        }
    }

    private fun invite(call: BackendServer.Call, id: Int): Invite? =
        invites.firstOrNull { it.id == id && it.companyId == companyId(call) }

    private fun notFound(): MockResponse = BackendServer.error(404, "Not found.")
}
