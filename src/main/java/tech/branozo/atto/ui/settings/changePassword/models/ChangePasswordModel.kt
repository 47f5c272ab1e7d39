/*
 * Gson request body for a password change. @Keep and the field-level SerializedName annotations
 * keep the old_password, password and password_confirmation keys.
 */
package tech.branozo.atto.ui.settings.changePassword.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangePasswordModel(

    @field:SerializedName("old_password")
    var oldPassword: String,

    @field:SerializedName("password")
    var password: String,

    @field:SerializedName("password_confirmation")
    var passwordConfirmation: String
)
