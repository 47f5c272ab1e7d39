package tech.branozo.atto.network.init

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * No field has a default, so all three keys are needed for construction.
 */
@Keep
data class Links(
    @c_2("help_center")
    val helpCenter: String,
    @c_2("privacy_policy")
    val privacyPolicy: String,
    @c_2("terms_of_service")
    val termsOfService: String
)
