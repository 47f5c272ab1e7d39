/*
 * Holds the body of an init response, read from JSON by Gson through the @SerializedName keys. It
 * bundles the user, their settings, the company and its settings, time options, the plan, the last
 * timesheet and map and invite values into one object. Only companySettings, timeOption and
 * subscriptionPlan are var, so they can be replaced after parsing.
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import tech.branozo.atto.database.models.CompanySettingsTable
import tech.branozo.atto.network.dbModels.Company
import tech.branozo.atto.network.dbModels.TimeSheetResponse
import tech.branozo.atto.network.dbModels.UserSettingsResponse
import tech.branozo.atto.network.dbModels.Users

/**
 * Every parameter has a default, so Kotlin emits a no-arg constructor that Gson can use, and a key
 * missing from the JSON keeps its default. For example, a body without "map_tiles" gives an empty
 * list.
 */
@Keep
data class InitResponse(
    @SerializedName("user")
    val user: Users? = null,
    @SerializedName("user_settings")
    val userSettings: UserSettingsResponse? = null,
    @SerializedName("company")
    val company: Company? = null,
    @SerializedName("company_setting")
    var companySettings: CompanySettingsTable = CompanySettingsTable(),
    @SerializedName("time_option")
    var timeOption: TimeOptionTable = TimeOptionTable(),
    @SerializedName("subscription_plan")
    var subscriptionPlan: String = "",
    @SerializedName("last_timesheet")
    val lastTimesheet: TimeSheetResponse? = null,
    @SerializedName("is_owner")
    val isOwner: Boolean = false,
    @SerializedName("send_trial_expired")
    val sendTrialExpired: Boolean = false,
    @SerializedName("map_key")
    val mapKey: String? = null,
    @SerializedName("map_tiles")
    val mapTiles: List<String> = ArrayList(),
    @SerializedName("label_version")
    val labelVersion: String = "",
    @SerializedName("share_invite_enabled")
    val shareInviteEnabled: Boolean = false,
    @SerializedName("share_invite_url")
    val shareInviteUrl: String? = null,
    @SerializedName("device")
    val device: Device? = null
)
