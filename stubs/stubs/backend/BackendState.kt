// Stand-in backend (see BackendServer): the data it keeps in memory, as the app's own models.
package stubs.backend

import java.util.UUID
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users
import tech.branozo.atto.network.init.TimeOptionTable
import tech.branozo.atto.network.request.UpdateDeviceRequest

class BackendState {

    /** [activationCodes]: the confirmation links mailed to the address of an unconfirmed account, newest last; [device]: the push token and device `update-device` last sent. */
    class Account(val user: Users, var password: String, val activationCodes: MutableList<String> = mutableListOf(), var device: UpdateDeviceRequest? = null)

    val accounts = mutableListOf<Account>()

    /** Access token -> account, filled by each login. */
    val tokens = HashMap<String, Account>()

    /** Sign-up token -> e-mail, from account/register/signup until register-company uses it. */
    val signUps = HashMap<String, String>()

    val companies = HashMap<Int, Company>()
    val companySettings = HashMap<Int, CompanySettingsTable>()
    val timeOptions = HashMap<Int, TimeOptionTable>()

    /** User id -> that user's settings. */
    val userSettings = HashMap<Int, UserSettingsResponse>()

    /**
     * The labels the labels endpoint serves: label name -> text, with the comma-separated
     * "locales" entry LocalizedLabels.saveLabels reads.
     */
    val labels = linkedMapOf("locales" to "en")
    var labelVersion = "1.0.0"

    private var lastId = 0

    fun nextId(): Int = ++lastId

    fun account(email: String): Account? = accounts.firstOrNull { it.user.email.equals(email, ignoreCase = true) }

    fun addAccount(email: String, password: String, name: String, roleId: Int, companyId: Int?, companyName: String = "$name's company"): Account {
        val user = Users(
            id = nextId(),
            name = name,
            email = email,
            roleId = roleId,
            uid = UUID.randomUUID().toString(),
            initials = name.split(" ").filter { it.isNotEmpty() }.take(2).joinToString("") { it.take(1).uppercase() },
            isVerifiedEmail = true
        )
        val userId = user.id!!
        val company = companyId?.let { companies.getValue(it) } ?: Company(id = nextId(), userId = userId, name = companyName)
        if (companyId == null) {
            companies[company.id] = company
            // A new company follows the public holidays of the first country of the list, and has the pay rates
            // of Saturdays, Sundays, public holidays and night shifts, as the server's always hold them.
            val country = TeamRoutes.holidayCountries.first()
            companySettings[company.id] = CompanySettingsTable(id = nextId(), companyId = company.id,
                publicHolidayCountryId = country.id, publicHolidayCountryName = country.name,
                saturdaysPayRate = 1.5, sundaysPayRate = 2.0, publicHolidaysPayRate = 2.0, nightShiftPayRate = 1.5)
            timeOptions[company.id] = TimeOptionTable(id = nextId(), companyId = company.id)
        }
        user.currentCompany = company.id
        // A member's settings hold the same weekend, holiday and night pay rates as a new company's, and the
        // overtime and night shift times the member's overtime screen reads.
        userSettings[userId] = UserSettingsResponse(id = nextId(), userId = userId, companyId = company.id,
            saturdaysPayRate = 1.5, sundaysPayRate = 2.0, publicHolidaysPayRate = 2.0, nightShiftPayRate = 1.5,
            weeklyCalculateAfter = "40:00", dailyCalculateAfter = "06:00", dailyDoubleCalculateAfter = "12:00",
            nightShiftCalculateFrom = "22:00", nightShiftCalculateTill = "6:00")
        val account = Account(user, password)
        accounts.add(account)
        return account
    }

    fun company(account: Account): Company = companies.getValue(account.user.currentCompany!!)
}
