/*
 * Request body for registering a company together with its first account. Gson writes each
 * property under its SerializedName key, so renaming a Kotlin property leaves the wire name
 * unchanged.
 */
package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class RegisterCompany(
        @SerializedName("token") val token : String,
        @SerializedName("email") val email : String,
        @SerializedName("password") val password : String,
        @SerializedName("password_confirmation") val passwordConfirmation : String,
        @SerializedName("name") val name : String,
        @SerializedName("company_name") val companyName : String,
        @SerializedName("industry_id") val industryId : Int,
        @SerializedName("version") val version : String,
        @SerializedName("phone_number") val phoneNumber : String
)
