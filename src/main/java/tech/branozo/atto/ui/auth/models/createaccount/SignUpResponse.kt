/*
 * Holds a sign-up reply mapped from its SerializedName JSON keys.
 */
package tech.branozo.atto.ui.auth.models.createaccount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * phoneInputState defaults to 2 only when Kotlin code omits it.
 */
@Keep
data class SignUpResponse(@SerializedName("message") val message:String,
@SerializedName("token") val token:String,
@SerializedName("uid") val uid:String,
@SerializedName("country_code") val countryCode: String?,
@SerializedName("phone_input_state") val phoneInputState:Int? = 2)
