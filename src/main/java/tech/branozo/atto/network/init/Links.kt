/*
 * Carries the help center, privacy policy and terms of service link strings read from JSON.
 */
package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Links(
    @SerializedName("help_center")
    val helpCenter: String,
    @SerializedName("privacy_policy")
    val privacyPolicy: String,
    @SerializedName("terms_of_service")
    val termsOfService: String
)
