package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users

@Keep
data class InitResponse(
    @c_2("user")
    val user: Users? = null,
    @c_2("user_settings")
    val userSettings: UserSettingsResponse? = null,
    @c_2("company")
    val company: Company? = null,
    @c_2("company_setting")
    var companySettings: CompanySettingsTable = CompanySettingsTable(),
    @c_2("time_option")
    var timeOption: TimeOptionTable = TimeOptionTable(),
    @c_2("subscription_plan")
    var subscriptionPlan: String = "",
    @c_2("last_timesheet")
    val lastTimesheet: TimeSheetResponse? = null,
    @c_2("is_owner")
    val isOwner: Boolean = false,
    @c_2("send_trial_expired")
    val sendTrialExpired: Boolean = false,
    @c_2("map_key")
    val mapKey: String? = null,
    @c_2("map_tiles")
    val mapTiles: List<String> = ArrayList(),
    @c_2("label_version")
    val labelVersion: String = "",
    @c_2("share_invite_enabled")
    val shareInviteEnabled: Boolean = false,
    @c_2("share_invite_url")
    val shareInviteUrl: String? = null,
    @c_2("device")
    val device: Device? = null
)
