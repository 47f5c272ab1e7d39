package tech.branozo.atto.ui.auth.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming this class; wire keys come from the SerializedName annotations.
 */
@Keep
data class ResendActivateAccount(
    @SerializedName("email") val email: String,
    @SerializedName("version") val version: String
)
