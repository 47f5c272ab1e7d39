package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * Keep stops shrinking from renaming the email field.
 */
@Keep
data class ChangeEmailRequest(
    @c_2("email")
    val email: String
)
