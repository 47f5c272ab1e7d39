package tech.branozo.atto.ui.auth.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from renaming this class; wire keys come from the c_2 annotations.
 */
@Keep
data class ResendActivateAccount(
    @c_2("email") val email: String,
    @c_2("version") val version: String
)
