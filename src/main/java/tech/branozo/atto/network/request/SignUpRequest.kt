package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Only oldEmail may be null; email and version are always required.
 */
@Keep
data class SignUpRequest(
        @JsonFieldName("email")
        val email: String,
        @JsonFieldName("old_email")
        val oldEmail: String?,
        @JsonFieldName("version")
        val version : String
)
