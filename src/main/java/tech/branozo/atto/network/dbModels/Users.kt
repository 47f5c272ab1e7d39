/*
 * Models one user record parsed by Gson, with each JSON key bound through SerializedName and every
 * property defaulted so a missing key leaves null, false, an empty string or a fresh
 * AccountSetupSteps. It also adds one alias property over the e-mail change flag.
 */
package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing the class and its fields. checked has no SerializedName, so
 * Gson matches it under its own field name.
 */
@Keep
data class Users(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("current_company")
    var currentCompany: Int? = null,
    @SerializedName("timezone_offset")
    var timezoneOffset: Float? = null,
    @SerializedName("timezone_dst")
    var isTimezoneDst: Boolean = false,
    @SerializedName("avatar")
    var avatar: String? = null,
    @SerializedName("initials")
    var initials: String? = null,
    @SerializedName("role_id")
    var roleId: Int? = null,
    @SerializedName("email_change")
    var emailChange: String? = null,
    @SerializedName("email_change_request")
    var isEmailChangeRequest: Boolean = false,
    var checked: Boolean = false,
    @SerializedName("whats_new")
    var whatsNew: String = "",
    @SerializedName("uid")
    var uid: String = "",
    @SerializedName("department_id")
    var departmentId: Int? = null,
    @SerializedName("show_account_setup")
    var isShowAccountSetup: Boolean = false,
    @SerializedName("account_setup_steps")
    var accountSetupSteps: AccountSetupSteps = AccountSetupSteps(),
    @SerializedName("verified_email")
    var isVerifiedEmail: Boolean = false
) {
    /** The pending-change flag under the name the change-e-mail presenter uses. */
    var emailChangeRequest: Boolean
        get() = isEmailChangeRequest
        /**
         * Both setters would otherwise compile to setEmailChangeRequest and clash on the JVM, so
         * Java callers must use setPendingEmailChange.
         */
        @JvmName("setPendingEmailChange")
        set(value) { isEmailChangeRequest = value }
}
