/*
 * Gson body sending one password string under the JSON key old_password.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CheckOldPasswordRequest(
    @SerializedName("old_password")
    val oldPassword: String
)
