/*
 * Sign-up request body; oldEmail alone may be null, while email and version must be given.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SignUpRequest(
        @SerializedName("email")
        val email: String,
        @SerializedName("old_email")
        val oldEmail: String?,
        @SerializedName("version")
        val version : String
)
