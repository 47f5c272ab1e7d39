package tech.branozo.atto.network.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Keep stops shrinking from renaming or dropping this class; every field is a non-null String or
 * Int, so all must be supplied.
 */
@Keep
data class RegisterCompany(
        @JsonFieldName("token") val token : String,
        @JsonFieldName("email") val email : String,
        @JsonFieldName("password") val password : String,
        @JsonFieldName("password_confirmation") val passwordConfirmation : String,
        @JsonFieldName("name") val name : String,
        @JsonFieldName("company_name") val companyName : String,
        @JsonFieldName("industry_id") val industryId : Int,
        @JsonFieldName("version") val version : String,
        @JsonFieldName("phone_number") val phoneNumber : String
)
