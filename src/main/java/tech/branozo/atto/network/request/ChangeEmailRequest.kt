/*
 * Gson body carrying a single email string under the email key.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ChangeEmailRequest(
    @SerializedName("email")
    val email: String
)
