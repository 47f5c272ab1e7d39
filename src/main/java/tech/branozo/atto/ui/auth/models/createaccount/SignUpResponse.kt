package tech.branozo.atto.ui.auth.models.createaccount

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as c_2

/**
 * The phoneInputState default of 2 applies only when Kotlin constructs it directly; nullable
 * fields may be absent.
 */
@Keep
data class SignUpResponse(@c_2("message") val message:String,
@c_2("token") val token:String,
@c_2("uid") val uid:String,
@c_2("country_code") val countryCode: String?,
@c_2("phone_input_state") val phoneInputState:Int? = 2)
