package tech.branozo.atto.ui.settings.changePassword.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Kept so shrinking preserves the field names used for the JSON keys.
 */
@Keep
data class ChangePasswordModel(

    @field:JsonFieldName("old_password")
    var oldPassword: String,

    @field:JsonFieldName("password")
    var password: String,

    @field:JsonFieldName("password_confirmation")
    var passwordConfirmation: String
)
