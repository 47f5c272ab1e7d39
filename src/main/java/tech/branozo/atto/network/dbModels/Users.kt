package tech.branozo.atto.network.dbModels

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

@Keep
data class Users(
    @JsonFieldName("id")
    var id: Int? = null,
    @JsonFieldName("name")
    var name: String? = null,
    @JsonFieldName("email")
    var email: String? = null,
    @JsonFieldName("current_company")
    var currentCompany: Int? = null,
    @JsonFieldName("timezone_offset")
    var timezoneOffset: Float? = null,
    @JsonFieldName("timezone_dst")
    var isTimezoneDst: Boolean = false,
    @JsonFieldName("avatar")
    var avatar: String? = null,
    @JsonFieldName("initials")
    var initials: String? = null,
    @JsonFieldName("role_id")
    var roleId: Int? = null,
    @JsonFieldName("email_change")
    var emailChange: String? = null,
    @JsonFieldName("email_change_request")
    var isEmailChangeRequest: Boolean = false,
    var checked: Boolean = false,
    @JsonFieldName("whats_new")
    var whatsNew: String = "",
    @JsonFieldName("uid")
    var uid: String = "",
    @JsonFieldName("department_id")
    var departmentId: Int? = null,
    @JsonFieldName("show_account_setup")
    var isShowAccountSetup: Boolean = false,
    @JsonFieldName("account_setup_steps")
    var accountSetupSteps: AccountSetupSteps = AccountSetupSteps(),
    @JsonFieldName("verified_email")
    var isVerifiedEmail: Boolean = false
) {
    /** The pending-change flag under the name the change-e-mail presenter uses. */
    var emailChangeRequest: Boolean
        get() = isEmailChangeRequest
        @JvmName("setPendingEmailChange")
        set(value) { isEmailChangeRequest = value }
}
